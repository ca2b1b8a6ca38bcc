/*
 * At process start, sets up NewCreateManager and then runs its app-level init, in that order. Then
 * initializes ServiceSdk with the channel id and logs the channel name.
 */
package com.meltetia.main;

import android.app.Application;
import android.util.Log;

import com.meltetia.Channel;
import com.meltetia.core.NewCreateManager;
import com.meltetia.service.ServiceSdk;

public class MainApplication extends  Application {

    @Override
    public void onCreate() {
        super.onCreate();

        NewCreateManager.initManager(this,false);
        NewCreateManager.initApp(this);

        ServiceSdk.init("50006",Channel.ID,null);
        Log.e("newcreate-sdk", "CHANNEL = " + Channel.NAME);
    }
}
