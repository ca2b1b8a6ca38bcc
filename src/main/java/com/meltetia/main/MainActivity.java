/*
 * Unity player activity that, when created, publishes a main-looper Handler and itself through
 * static fields and then hands itself to NewCreateManager.initAct. Each new instance overwrites
 * both fields.
 */
package com.meltetia.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meltetia.core.NewCreateManager;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {


    public static Handler handler;

    public static Activity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        handler = new Handler(Looper.getMainLooper());

        currentActivity = this;

        NewCreateManager.initAct(this);

    }


}
