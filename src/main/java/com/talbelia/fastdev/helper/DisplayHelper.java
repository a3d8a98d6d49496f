/*
 * Static helpers that read the display metrics of the context's resources, or the platform's
 * status-bar dimension. setStatusViewBar builds on getStatusBarHeight to size a spacer view.
 */
package com.talbelia.fastdev.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen metrics in pixels and the status-bar spacer used under transparent status bars.
 */
public class DisplayHelper {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the dimension up by name in the android package. If the name is not found, the id
        // is 0 and the height returned is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Sizes the spacer view to the status bar height and paints it with the given colour resource.
     */
    public static void setStatusViewBar(Context context, View statusView, int colorRes) {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        // A view without layout params gets new ones at full width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        } else {
            params.height = getStatusBarHeight(context);
        }
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5 rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }
}
