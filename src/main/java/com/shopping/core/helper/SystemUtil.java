package com.shopping.core.helper;

import android.content.Context;

import com.talbelia.fastdev.helper.ActivityManageHelper;

/**
 * App-wide system actions.
 */
public class SystemUtil {

    /**
     * Finishes every tracked activity, then ends the process the Android way (killProcess on the
     * own pid).
     */
    public static void exitApp(Context context) {
        ActivityManageHelper.getInstance().finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
