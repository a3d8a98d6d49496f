package com.talbelia.shopping.ui.user;

import android.content.Intent;

import com.talbelia.shopping.ShopHarness;

import org.robolectric.shadows.ShadowToast;

/** Shared ground of the account and mine screens' tests: the screens they open and the toasts they show. */
abstract class UserScreenHarness extends ShopHarness {

    /** Runs the main looper until the app starts an activity, and answers its intent. */
    static Intent awaitStarted(String what) {
        Intent[] started = new Intent[1];
        waitFor(what, () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
