/*
 * Follows registration from LoginActivity through the phone screen, the SMS-code screen and the
 * password screen, each reached by taking the intent the previous screen started and building it
 * with follow. The phone screen runs with actionType 0; a phone the server already knows is sent
 * back to LoginActivity instead. Codes come from ShopServer.lastCaptcha(), the code the test
 * server last issued. Success is read from UserManager and from the screens of the flow finishing.
 */
package com.talbelia.shopping.ui.user;

import android.content.Intent;

import com.shopping.core.user.UserManager;
import com.shopping.core.webview.CommWebViewActivity;
import com.shopping.serviceApi.UserInfo;

import org.junit.Test;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registration: phone and terms, SMS code, password; a phone already registered; passwords that differ. */
public class RegisterTest extends UserScreenHarness {

    @Test
    public void newPhoneRegistersAndLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click("注册");
        Intent request = nextStarted();
        // actionType 0 marks registration; SMS-code login uses 3.
        assertEquals(0, request.getIntExtra("actionType", -1));
        StartRegistAccountActivity phoneScreen = (StartRegistAccountActivity) follow(request);
        click("《隐私政策》");
        Intent web = nextStarted();
        assertEquals(CommWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("date"));
        click("《用户协议》");
        assertEquals("用户协议", nextStarted().getStringExtra("date"));

        phoneScreen.ex_extend.setText("13850000031");
        // A phone number alone is not enough: the next button also waits for the terms checkbox.
        assertFalse(phoneScreen.bt_next.isEnabled());
        phoneScreen.checkBox.setChecked(true);
        assertTrue(phoneScreen.bt_next.isEnabled());
        click("下一步");
        // The code screen appears only after a server round trip, hence the wait rather than
        // nextStarted.
        Intent code = awaitStarted("the code screen");
        assertEquals(VerifySmsCodeActivity.class.getName(), code.getComponent().getClassName());
        VerifySmsCodeActivity verify = (VerifySmsCodeActivity) follow(code);
        // Entering the code is enough to move on; no button is clicked.
        verify.am_et.setText(ShopServer.lastCaptcha());
        InputPasswdRegistActivity passwd = (InputPasswdRegistActivity) follow(awaitStarted("the password screen"));
        passwd.et_passwd.setText("secret1");
        passwd.et_passwd_again.setText("secret1");
        click("完成注册");
        waitFor("the registration", passwd::isFinishing);
        // A completed registration closes all four screens of the flow, the login screen included.
        assertTrue(login.isFinishing() && phoneScreen.isFinishing() && verify.isFinishing());
        assertEquals("13850000031", ((UserInfo) UserManager.getDefault().getUser()).getPhone());
    }

    @Test
    public void registeredPhoneGoesToLoginWithIt() {
        // Creates the account first and drops the session, so registration is tried with a known
        // phone.
        signIn("13850000032", "secret1");
        UserManager.getDefault().logout();
        StartRegistAccountActivity phoneScreen = start(StartRegistAccountActivity.class,
                new Intent(app(), StartRegistAccountActivity.class).putExtra("actionType", 0));
        phoneScreen.ex_extend.setText("13850000032");
        phoneScreen.checkBox.setChecked(true);
        click("下一步");
        Intent login = awaitStarted("the login screen");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13850000032", login.getStringExtra("phone"));
        // The phone is carried to the login screen, and the phone screen closes.
        assertEquals("该手机号已注册，请直接登录", toast());
        assertTrue(phoneScreen.isFinishing());
    }

    @Test
    public void differentPasswordsDoNotMatch() {
        // Opened directly with the extras the code screen would pass, so only the password check
        // is exercised.
        InputPasswdRegistActivity passwd = start(InputPasswdRegistActivity.class,
                new Intent(app(), InputPasswdRegistActivity.class).putExtra("account", "13850000033").putExtra("smsCode", "1234"));
        passwd.et_passwd.setText("secret1");
        passwd.et_passwd_again.setText("secret2");
        click("完成注册");
        // The mismatch is caught before any request: the toast is checked without waiting, and no
        // user is stored.
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(passwd.isFinishing());
        assertNull(UserManager.getDefault().getUser());
    }

    @Test
    public void smsCodeRegisterScreenOpens() {
        start(SmsCodeRegisterActivity.class, new Intent(app(), SmsCodeRegisterActivity.class).putExtra("phone", "13850000034"));
        assertTrue(shows("获取验证码"));
        assertTrue(shows("13850000034"));
    }
}
