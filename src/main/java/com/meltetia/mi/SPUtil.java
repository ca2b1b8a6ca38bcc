package com.meltetia.mi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Long and Boolean values in the app's shared preferences; the default's type picks the getter.
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultObject);
        }
        return sp(context).getLong(key, (Long) defaultObject);
    }

    /**
     * Written at once with commit, since PrivacyActivity may end the process right after.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        editor.commit();
    }
}
