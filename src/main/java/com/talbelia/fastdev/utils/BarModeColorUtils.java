/*
 * Switches the status-bar icon tone by setting or clearing one bit in the decor view's system UI
 * flags.
 */
package com.talbelia.fastdev.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light status-bar icons (Android 6.0 and later; older versions keep light icons).
 */
public class BarModeColorUtils {

    public static void setStatusTextColor(boolean useDark, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags, so only the light-status-bar bit changes and any other
        // flags already set stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (useDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
