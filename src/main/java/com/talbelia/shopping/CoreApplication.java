/*
 * Runs the parent application's startup, then sets the dialog library's global style to iOS.
 */
package com.talbelia.shopping;

import com.channel.shopless.BiApplication;
import com.kongzue.dialog.util.DialogSettings;

public class CoreApplication extends BiApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;

    }
}
