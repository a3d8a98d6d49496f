/*
 * Starts the About screen and checks that its version label matches the versionName read from the
 * package manager, then clicks each of the two bracketed policy links and checks that each opens
 * CommWebViewActivity with the page title under the "date" extra.
 */
package com.talbelia.shopping.ui.user;

import android.content.Intent;

import com.shopping.core.webview.CommWebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** About: the version name and the two policy links. */
public class AboatActivityTest extends UserScreenHarness {

    @Test
    public void showsTheVersionAndOpensThePolicies() throws Exception {
        AboatActivity about = start(AboatActivity.class);
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        // Guards against an empty version name, which would let an empty label pass the next
        // comparison.
        assertFalse(version.isEmpty());
        assertEquals(version, about.tv_versionname.getText().toString());

        click("《隐私政策》");
        Intent privacy = nextStarted();
        assertEquals(CommWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("date"));
        click("《用户协议》");
        Intent terms = nextStarted();
        assertEquals(CommWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("用户协议", terms.getStringExtra("date"));
    }
}
