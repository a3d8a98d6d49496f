/*
 * Drives MainActivity through its bottom tab bar, its pager, the Back key and its start-up
 * prompts. Tab clicks change the ViewPager page but drags do not, and tapping the current tab
 * again spins its icon a full turn. Two Back presses close together finish the activity, while a
 * gap of more than two seconds starts the count over. At launch the app asks for READ_PHONE_STATE,
 * and it shows the push tip when notifications are disabled; the tip's agree opens the system
 * notification settings.
 */
package com.talbelia.shopping.ui.mainFrame;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;
import com.talbelia.shopping.ui.shopcar.ShopCarFragment;
import com.talbelia.shopping.ui.user.MineFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main frame: bottom tabs over a pager that doesn't swipe, Back twice to leave, the start-up prompts. */
public class MainActivityTest extends ShopHarness {

    /**
     * The tab bar's first child holds one view per tab in order: 0 home, 1 cart, 2 mine.
     */
    private static View tab(MainActivity main, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mTab)).getChildAt(0);
        return row.getChildAt(index);
    }

    /**
     * Builds a drag from 10 px inside the right edge toward x=10 in ten moves 10 ms apart, each a
     * twelfth of the width, then waits 500 ms so any page settle would have ended.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, view.getWidth() - 10 - i * view.getWidth() / 12f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
        idleFor(500);
    }

    @Test
    public void tabsSwitchPagesAndRetapSpinsTheIcon() {
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertFalse(shows(main.getString(R.string.tips_open_notifypush_permisson)));
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));

        swipeLeft(pager);
        // The drag must leave the pager on page 0, because only tab clicks change pages.
        assertEquals(0, pager.getCurrentItem());

        tab(main, 1).performClick();
        idleFor(100);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(main, 1) instanceof ShopCarFragment);
        tab(main, 2).performClick();
        idleFor(100);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(main, 2) instanceof MineFragment);
        tab(main, 0).performClick();
        idleFor(100);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(main, 0) instanceof HomeFragment);

        // Tapping the already selected home tab again keeps page 0 but rotates its icon to -360
        // within the 400 ms waited.
        View icon = tab(main, 0).findViewById(R.id.icon);
        assertEquals(0f, icon.getRotation(), 0.01f);
        tab(main, 0).performClick();
        idleFor(400);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(-360f, icon.getRotation(), 0.01f);
    }

    /**
     * Asks the pager's adapter for the fragment at that position, used to check which class each
     * page holds.
     */
    private static Fragment page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    @Test
    public void backShowsTipThenSecondBackWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        // The first press only shows the tip. After 2.1 s of real time the second press counts as
        // a new first press, so only the immediate third press finishes the activity.
        main.onBackPressed();
        idleFor(100);
        assertTrue(shows("请再按一次退出"));
        Thread.sleep(2100); // the app times Back with the wall clock
        main.onBackPressed();
        idleFor(100);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationsOffShowsTipWhoseAgreeOpensSettings() {
        // Turning notifications off before launch makes the tip appear at start, unlike in the
        // first test.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = start(MainActivity.class);
        assertTrue(shows(main.getString(R.string.tips_open_notifypush_permisson)));
        click(main.getString(R.string.agree));
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
