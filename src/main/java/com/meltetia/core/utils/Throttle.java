/*
 * Runs a task only when at least timeout milliseconds have passed since the last run or current()
 * call. reset() lets the next call run at once.
 */
package com.meltetia.core.utils;

public class  Throttle {

    private  long currentTimeMillis = 0L;

    public void reset(){
        currentTimeMillis = 0L;
    }

    public void current(){
         currentTimeMillis = System.currentTimeMillis();
    }

    public void run(Long timeout,Runnable runnable){
        long current = System.currentTimeMillis();
        if(current - this.currentTimeMillis >= timeout){
            runnable.run();
            this.current();
        }
    }
}
