/*
 * Drives LoginActivity against the test shop server through UserScreenHarness helpers. Tests that
 * need an existing account first call signIn and then logout, so the server knows the phone and
 * password while no session is held when the screen opens. Each test then types into the screen's
 * fields, clicks a button by its label and waits for the asynchronous answer. On success that
 * answer is the screen finishing with RESULT_OK; on failure it is a toast carrying the server's
 * text. The session is read back through UserManager.getDefault().
 */
package com.talbelia.shopping.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.UserInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login: the input checks, the eye icon, a good and a wrong password, a forgotten one reset. */
public class LoginActivityTest extends UserScreenHarness {

    /**
     * Opens the screen with the "phone" extra, which the first test shows arriving prefilled in
     * the account field.
     */
    private static LoginActivity openWithPhone(String phone) {
        return start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("phone", phone));
    }

    @Test
    public void passwordLoginStoresTheSessionAndReturns() {
        signIn("13850000001", "secret1");
        UserManager.getDefault().logout();
        List<UserInfo> told = new ArrayList<>();
        // Registered after the logout, so the list counts only logins from here on; the one login
        // below must notify exactly once.
        UserManager.getDefault().addLoginCallbackListener(told::add);

        LoginActivity login = openWithPhone("13850000001");
        assertEquals("13850000001", login.et_account.getText().toString());
        login.et_passwd.setText("secret1");
        assertTrue(login.bt_login.isEnabled());
        // The end icon of the password box toggles visibility: the first click shows the text
        // plainly, the second hides it again.
        login.text_passwd_box.getEndIconImageButton().performClick();
        assertTrue(login.et_passwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.text_passwd_box.getEndIconImageButton().performClick();
        assertTrue(login.et_passwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click("登录");
        waitFor("the login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserInfo user = UserManager.getDefault().getUser();
        assertEquals("13850000001", user.getPhone());
        assertNotNull(UserManager.getDefault().getUserToken());
        assertEquals(1, told.size());
        UserManager.getDefault().logout();
        assertNull(UserManager.getDefault().getUserToken());
    }

    @Test
    public void forgottenPasswordIsResetWithoutASession() {
        signIn("13850000004", "secret1");
        UserManager.getDefault().logout();
        // The reset goes straight through ServiceApiManager: the SMS code is requested first, and
        // the test server's last issued captcha is then sent with the new password.
        LoginActivityTest.<BaseResponse>request("the SMS code", cb -> ServiceApiManager.getInstance().requestSmsCode("13850000004", cb));
        LoginActivityTest.<BaseResponse>request("the reset", cb -> ServiceApiManager.getInstance().forgotpwdPasswd("13850000004", ShopServer.lastCaptcha(), "secret2", cb));
        // A reset opens no session; the login below proves the new password took effect.
        assertNull(UserManager.getDefault().getUser());
        LoginActivity login = openWithPhone("13850000004");
        login.et_passwd.setText("secret2");
        click("登录");
        waitFor("the login", login::isFinishing);
    }

    @Test
    public void loginNeedsAMobileNumberAndAPasswordOfAtMost20() {
        LoginActivity login = start(LoginActivity.class);
        // Eleven digits beginning with 12 are refused as an account even with a valid password,
        // while 13850000002 enables the button.
        login.et_account.setText("12345678901");
        login.et_passwd.setText("secret1");
        assertFalse(login.bt_login.isEnabled());
        login.et_account.setText("13850000002");
        assertTrue(login.bt_login.isEnabled());
        // 21 characters disable the button and 20 enable it again, so 20 is the longest accepted
        // password.
        login.et_passwd.setText("123456789012345678901");
        assertFalse(login.bt_login.isEnabled());
        login.et_passwd.setText("12345678901234567890");
        assertTrue(login.bt_login.isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        signIn("13850000003", "secret1");
        UserManager.getDefault().logout();
        LoginActivity login = openWithPhone("13850000003");
        login.et_passwd.setText("wrong1");
        click("登录");
        // A failed login leaves the screen open and stores no user.
        waitFor("the answer", () -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(UserManager.getDefault().getUser());
    }
}
