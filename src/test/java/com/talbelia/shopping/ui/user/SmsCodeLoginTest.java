/*
 * Logs in with an SMS code: the code-login link opens the phone screen with actionType 3, the
 * phone screen leads to VerifySmsCodeActivity, and typing the code the test server issued logs in.
 * Along the way the resend countdown is run out with idleFor and then restarted. A second test
 * types a code that can't match and expects a failure toast with no session.
 */
package com.talbelia.shopping.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.UserInfo;

import org.junit.Test;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code: request the code, the countdown and resend, a good and a wrong code. */
public class SmsCodeLoginTest extends UserScreenHarness {

    @Test
    public void smsCodeLogsInAndClosesTheLoginScreens() throws Exception {
        signIn("13850000021", "secret1");
        UserManager.getDefault().logout();
        LoginActivity login = start(LoginActivity.class);
        click("验证码登录");
        Intent request = nextStarted();
        assertEquals(3, request.getIntExtra("actionType", -1));
        StartRegistAccountActivity phoneScreen = (StartRegistAccountActivity) follow(request);
        phoneScreen.ex_extend.setText("13850000021");
        phoneScreen.checkBox.setChecked(true);
        click("下一步");
        VerifySmsCodeActivity verify = (VerifySmsCodeActivity) follow(awaitStarted("the code screen"));
        assertTrue(shows("13850000021"));

        // 62 seconds outlast the countdown, so the timer is hidden and resending is offered.
        idleFor(62000);
        assertEquals(View.GONE, verify.tv_timer.getVisibility());
        click("重新发送");
        // Each poll idles 100 ms so the resend request's answer can arrive.
        waitFor("the code sent again", () -> {
            idleFor(100);
            return verify.tv_timer.getVisibility() == View.VISIBLE;
        });
        // Right after a resend the countdown shows 59s, and the resend link is hidden.
        assertEquals("59s", verify.tv_timer.getText().toString());
        assertEquals(View.GONE, verify.tv_retry.getVisibility());

        verify.am_et.setText(ShopServer.lastCaptcha());
        // A correct code logs in without a button press and closes the code, phone and login
        // screens.
        waitFor("the login", verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(login.isFinishing());
        assertTrue(phoneScreen.isFinishing());
        assertEquals("13850000021", ((UserInfo) UserManager.getDefault().getUser()).getPhone());
    }

    @Test
    public void wrongCodeShowsTheFailure() {
        signIn("13850000022", "secret1");
        UserManager.getDefault().logout();
        VerifySmsCodeActivity verify = start(VerifySmsCodeActivity.class, new Intent(app(), VerifySmsCodeActivity.class)
                .putExtra("account", "13850000022").putExtra("actionType", 3));
        // Picks a code that differs from the last issued one: 1111 if the server sent 0000,
        // otherwise 0000.
        verify.am_et.setText("0000".equals(ShopServer.lastCaptcha()) ? "1111" : "0000");
        // toast() is checked for null before startsWith, since no toast may have appeared yet.
        waitFor("the answer", () -> toast() != null && toast().startsWith("验证码登录失败"));
        assertFalse(verify.isFinishing());
        assertNull(UserManager.getDefault().getUser());
    }
}
