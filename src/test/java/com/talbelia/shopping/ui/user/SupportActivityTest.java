/*
 * Checks that the Support screen sends feedback as a mailto intent to the support address from
 * ThemeBuilder, with the signed-in phone on the first line of the body, then thanks the user and
 * closes after a delay. Feedback that is too short is refused with a toast, and nothing is
 * started.
 */
package com.talbelia.shopping.ui.user;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.shopping.core.ThemeBuilder;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Support: feedback handed to the mail app, and feedback too short to send. */
public class SupportActivityTest extends UserScreenHarness {

    @Test
    public void feedbackGoesToTheSupportMailThenCloses() {
        // Registers a mail activity whose filter accepts SENDTO with the mailto scheme, so the
        // package manager has an activity for the feedback intent.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addActivityIfNotPresent(mailApp);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        packages.addIntentFilterForActivity(mailApp, mailto);
        signIn("13850000061", "secret1");

        SupportActivity support = start(SupportActivity.class);
        support.et_edit.setText("下单后地址无法修改，请帮忙");
        click("提交");
        Intent mail = nextStarted();
        String address = ThemeBuilder.Companion.getInstance().getSupportEmail();
        assertNotNull(address);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + address, mail.getDataString());
        assertEquals("13850000061\n下单后地址无法修改，请帮忙", mail.getStringExtra(Intent.EXTRA_TEXT));

        // The thank-you toast and the close come only after a delay, so two seconds are idled
        // first.
        idleFor(2000);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(support.isFinishing());
    }

    @Test
    public void feedbackUnderTenCharactersAsksForMore() {
        SupportActivity support = start(SupportActivity.class);
        // Three characters padded with spaces, seven in all, so the text falls under ten whether
        // or not the spaces count.
        support.et_edit.setText("  太短了  ");
        click("提交");
        assertEquals("请至少输入10个字", toast());
        assertNull(nextStarted());
        // Even after the same delay, the screen stays open.
        idleFor(2000);
        assertFalse(support.isFinishing());
    }
}
