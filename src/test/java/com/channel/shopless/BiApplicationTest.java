package com.channel.shopless;

import android.content.Intent;

import com.shopping.core.user.UserManager;
import com.talbelia.shopping.ShopHarness;
import com.talbelia.shopping.ui.mainFrame.MainActivity;
import com.talbelia.shopping.ui.user.LoginActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A request whose session the server no longer knows (-208) takes the user to the login screen. */
public class BiApplicationTest extends ShopHarness {

    /** Logs the account in from elsewhere, so the server forgets the app's token. */
    private static void loginElsewhere(String phone, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8765/acc/front/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"phone\":\"" + phone + "\",\"pwd\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        signIn("13810000208", "pass208");
        loginElsewhere("13810000208", "pass208");

        start(MainActivity.class); // the cart tab loads the cart with the old token
        Intent[] login = new Intent[1];
        waitFor("the login screen", () -> {
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                login[0] = next;
            }
            return login[0] != null;
        });
        assertFalse(UserManager.getDefault().isLogin());
    }
}
