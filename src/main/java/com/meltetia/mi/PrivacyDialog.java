package com.meltetia.mi;

import android.app.Activity;
import android.app.Dialog;

/**
 * Consent dialog. The content view is set here, so its views can be looked up before show();
 * it is not cancelable, since only its two buttons lead on.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
