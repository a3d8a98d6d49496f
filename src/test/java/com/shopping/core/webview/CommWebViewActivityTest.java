/*
 * Opens the web page activity the way the app does, then plays the WebView's callbacks by hand
 * through Robolectric's shadow to check the title, the loaded URL, the loading dialog and the page
 * history.
 */
package com.shopping.core.webview;

import android.app.Activity;
import android.app.Dialog;

import com.shopping.core.R;
import com.talbelia.apemancore.webView.CommWebView;
import com.talbelia.shopping.ShopHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page: title, URL, loading view, Back through the page history. */
public class CommWebViewActivityTest extends ShopHarness {

    private static final String PAGE = "http://localhost:8765/terms.html";

    @Test
    public void showsTheTitleLoadsTheUrlAndBackWalksTheHistory() throws Exception {
        // Any activity can open the page; the static opener starts it from this caller and follow
        // builds the started activity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommWebViewActivity.OpenCommWebViewActivity(caller, PAGE, "用户协议");
        CommWebViewActivity web = (CommWebViewActivity) follow(nextStarted());
        assertTrue(shows("用户协议"));
        CommWebView page = web.findViewById(R.id.comn_webview);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(PAGE, shadow.getLastLoadedUrl());

        // the loading view goes on the first progress, error or finish, whichever comes first
        shadow.getWebViewClient().onPageStarted(page, PAGE, null);
        // onPageStarted shows the loading dialog, so it is the latest dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadow.getWebChromeClient().onProgressChanged(page, 10);
        assertFalse(loading.isShowing());
        // Each start shows the loading view again, so each way of hiding it is checked from a
        // fresh start.
        shadow.getWebViewClient().onPageStarted(page, PAGE, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadow.getWebViewClient().onReceivedError(page, -2, "offline", PAGE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadow.getWebViewClient().onPageStarted(page, PAGE, null);
        shadow.getWebViewClient().onPageFinished(page, PAGE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Two entries give the page somewhere to go back to, so the title bar's back steps the
        // WebView back instead of finishing; the test then expects nothing left behind, so Back
        // finishes the activity.
        shadow.pushEntryToHistory(PAGE);
        shadow.pushEntryToHistory("http://localhost:8765/terms2.html");    // a link followed in the page
        web.findViewById(R.id.titlebar_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
