package com.talbelia.fastdev;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. BiApplication calls
 * init first thing in onCreate.
 */
public class ContextHolder {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
