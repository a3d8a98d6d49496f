/*
 * Walks the Mine tab of MainActivity through a logged-out state, a sign-in, profile edits and a
 * logout, checking after each step what the fragment's views show and which screen each entry
 * starts. Session changes are made from the test through signIn, UserManager and
 * ServiceApiManager, so the fragment has to follow those updates without being reopened. Opened
 * screens are checked only by the intent they were started with; none of them is run.
 */
package com.talbelia.shopping.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.BaseResponse;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;
import com.talbelia.shopping.ui.mainFrame.MainActivity;
import com.talbelia.shopping.ui.order.OrderTabManagerActivity;
import com.talbelia.shopping.ui.shopaddr.ReceiverAddressActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The Mine tab: logged out and in, its entries, and the session and profile changes it follows. */
public class MineFragmentTest extends UserScreenHarness {

    /**
     * Clicks the view and returns the class name of the activity that the click started.
     */
    private static String started(View view) {
        view.performClick();
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void mineTabFollowsTheSessionAndOpensItsScreens() throws Exception {
        MainActivity main = start(MainActivity.class);
        MineFragment mine = null;
        // The fragment is found by type among those attached to MainActivity, not by position.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = (MineFragment) fragment;
        }
        assertNotNull("the third tab", mine);
        View root = mine.getView();
        assertEquals(View.VISIBLE, mine.tv_login.getVisibility());
        // While logged out, both the user area and the all-orders entry lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), started(root.findViewById(R.id.cl_user)));
        assertEquals(LoginActivity.class.getName(), started(root.findViewById(R.id.tv_all_order)));

        signIn("13850000041", "secret1");
        assertEquals(View.GONE, mine.tv_login.getVisibility());
        // The expected nickname ends in the phone's last four digits, 0041 for 13850000041.
        assertEquals("用户0041", mine.tv_nickname.getText().toString());
        assertEquals("13850000041", mine.tv_phone.getText().toString());
        root.findViewById(R.id.cl_user).performClick();
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the current avatar as bytes under the "avator" extra.
        assertNotNull(profile.getByteArrayExtra("avator"));

        RecyclerView orders = root.findViewById(R.id.rv_order_func);
        assertEquals(4, orders.getChildCount());
        // The four order entries map to tabs by position: the child at index 2 must start
        // OrderTabManagerActivity with "toTab" 2, and the default of -1 makes a missing extra
        // fail.
        for (int tab = 0; tab < 4; tab++) {
            orders.getChildAt(tab).performClick();
            Intent intent = nextStarted();
            assertEquals(OrderTabManagerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tab, intent.getIntExtra("toTab", -1));
        }
        assertEquals(ReceiverAddressActivity.class.getName(), started(root.findViewById(R.id.tv_address)));
        assertEquals(SupportActivity.class.getName(), started(root.findViewById(R.id.tv_support)));
        assertEquals(AboatActivity.class.getName(), started(root.findViewById(R.id.tv_about)));

        ShopHarness.<BaseResponse>request("the new nickname", cb -> ServiceApiManager.getInstance().modifyUserNick("小明", cb));
        assertEquals("小明", mine.tv_nickname.getText().toString());

        File photo = new File(app().getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Drawable before = mine.iv_avatar.getDrawable();
        UserManager.getDefault().callbackUserPhotoUpdated("http://localhost:8765/photo/x.png", photo.getPath());
        // A copy is needed because mine is reassigned in the loop above and so can't be captured
        // by the lambda.
        MineFragment shown = mine;
        // The avatar is compared by identity, since the new image may be set after the callback
        // returns.
        waitFor("the new avatar", () -> shown.iv_avatar.getDrawable() != before);

        UserManager.getDefault().logout();
        assertEquals(View.VISIBLE, mine.tv_login.getVisibility());
        assertEquals(View.GONE, mine.tv_nickname.getVisibility());
    }
}
