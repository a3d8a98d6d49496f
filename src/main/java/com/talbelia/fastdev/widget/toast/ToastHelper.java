/*
 * Static shortcuts that create a toast through Toast.makeText and show it straight away, differing
 * only in short versus long duration.
 */
package com.talbelia.fastdev.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastHelper {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
