/*
 * Listener called from StartActivity.onCreate; its default method does nothing.
 */
package com.meltetia.core.act;

import android.os.Bundle;

public interface StartEvent {
    default void onCreate(StartActivity startActivity, Bundle savedInstanceState) {

    }
}
