/*
 * Launch activity that reads the startAct manifest metadata into a static field, then calls every
 * StartEvent registered through addEvent. Because initMetaData runs first, listeners already see
 * startActName.
 */
package com.meltetia.core.act;

import android.app.Activity;
import android.os.Bundle;

import com.meltetia.core.Logger;
import com.meltetia.core.utils.SdkUtils;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity {

    public static String startActName;

    /**
     * Static and never cleared, so each listener fires on every onCreate.
     */
    private static final List<StartEvent> events = new ArrayList<>();

    public static void addEvent(StartEvent event) {
        events.add(event);
    }

    private void initMetaData() {
        Bundle metaData = SdkUtils.getMetaData(this);
        if (metaData != null) {
            String className = metaData.getString("startAct");
            // A missing or empty entry is logged and leaves startActName unchanged; null metadata
            // skips even that log.
            if (className != null && !className.equals("")) {
                startActName = className;
                Logger.debug("startActName -> " + startActName);
            } else {
                Logger.error("获取startActName失败");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMetaData();
        for (StartEvent it : events)
            it.onCreate(this,savedInstanceState);
    }

}
