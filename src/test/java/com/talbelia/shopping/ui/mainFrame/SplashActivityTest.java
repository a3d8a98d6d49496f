/*
 * Starts SplashActivity with no stored privacy choice and drives its privacy dialog. The policy
 * link opens the web page; agree opens MainActivity, finishes the splash and is saved in
 * UserManager. Disagree saves the refusal and finishes the splash.
 */
package com.talbelia.shopping.ui.mainFrame;

import android.content.Intent;

import com.shopping.core.user.UserManager;
import com.shopping.core.webview.CommWebViewActivity;
import com.talbelia.shopping.ShopHarness;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** First launch: the privacy dialog, its links, agree and disagree. */
public class SplashActivityTest extends ShopHarness {

    @Test
    public void agreeOpensMainAndIsRemembered() {
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(shows("同意"));
        click("《隐私政策》");
        Intent web = nextStarted();
        assertEquals(CommWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page title travels under the extra key "date".
        assertEquals("隐私政策", web.getStringExtra("date"));

        click("同意");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(UserManager.getDefault().isAgreePrivacy());

        // With agreement stored, a second start shows no dialog and starts nothing at once;
        // MainActivity opens only once 1 s has passed.
        start(SplashActivity.class);
        assertFalse(shows("不同意"));
        assertNull(nextStarted());
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeStoresRefusalAndEndsTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        click("不同意");
        assertFalse(UserManager.getDefault().isAgreePrivacy());
        assertTrue(splash.isFinishing());
    }
}
