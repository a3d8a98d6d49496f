/*
 * Opens each permission tip from PermissionTipsDialog on a plain activity and checks its message,
 * header icon and button labels. For the push request, agree opens the app's notification
 * settings. For the WLAN, scan and album requests, agree reaches the supplied listener as
 * onRightAction and starts nothing. A shared listener records "left" or "right" into calls for
 * each callback. headerIcon reads the shown dialog back out of the fragment manager to compare the
 * icon's source resource.
 */
package com.talbelia.shopping.dialogFactory;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.ly.genjidialog.GenjiDialog;
import com.shopping.core.dialogFactory.ShowTipsDialog;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The permission tips: tip, icon and texts of each request; agree opens settings or reaches the caller. */
public class PermissionTipsDialogTest extends ShopHarness {

    /**
     * Collects listener callbacks in arrival order; the table test expects exactly three entries,
     * all "right".
     */
    private final List<String> calls = new ArrayList<>();

    private final ShowTipsDialog.TipsDialogEventsListener listener = new ShowTipsDialog.TipsDialogEventsListener() {
        @Override
        public void onLeftAction(GenjiDialog tipsDialog, ShowTipsDialog showTipsDialog) {
            calls.add("left");
        }

        @Override
        public void onRightAction(GenjiDialog tipsDialog, ShowTipsDialog showTipsDialog) {
            calls.add("right");
        }
    };

    /** The header icon's drawable resource of the shown tips dialog, 0 when hidden. */
    private static int headerIcon(AppCompatActivity activity) {
        // Each loop pass closes its tip by clicking before the next request opens, so this lookup
        // by tag meets the tip currently showing.
        GenjiDialog dialog = (GenjiDialog) activity.getSupportFragmentManager().findFragmentByTag("GenjiDialog");
        ImageView icon = dialog.getView().findViewById(com.shopping.core.R.id.iv_header_theme);
        // A hidden icon yields 0, which is what the scan row's 0 expects; a visible icon is
        // compared by the drawable resource it was created from.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void pushAgreeOpensNotificationSettings() {
        AppCompatActivity activity = start(AppCompatActivity.class);
        new PermissionTipsDialog().requestOpenPushPerm(activity, activity.getSupportFragmentManager(), listener);
        idleFor(0);
        assertTrue(shows(activity.getString(R.string.tips_open_notifypush_permisson)));
        assertTrue(shows("取消"));
        assertEquals(R.drawable.tip_bell, headerIcon(activity));

        click("同意");
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Agree also dismisses the push tip after starting the settings screen.
        assertFalse(shows("同意"));
    }

    @Test
    public void otherRequestsHandAgreeToTheCaller() {
        AppCompatActivity activity = start(AppCompatActivity.class);
        PermissionTipsDialog tips = new PermissionTipsDialog();
        // Each row holds the request name, the tip string, the expected header icon (0 for none),
        // the negative label and the positive label. Unlike the others, the album request uses 拒绝
        // and 允许.
        Object[][] requests = {
                {"wlan", R.string.tip_perm_wlan_change, R.drawable.tip_wifi_closed, "取消", "同意"},
                {"scan", R.string.tip_perm_wlan_scan_need, 0, "取消", "同意"},
                {"album", R.string.tip_access_phone_album_permissions, R.drawable.tip_no_gallery_permisson, "拒绝", "允许"},
        };
        for (Object[] request : requests) {
            // The name picks the request method that opens the tip; any name other than wlan or
            // scan falls through to the album request.
            switch ((String) request[0]) {
                case "wlan":
                    tips.requestOpenWLanPerm(activity, activity.getSupportFragmentManager(), listener);
                    break;
                case "scan":
                    tips.requestOpenScanWLanPerm(activity, activity.getSupportFragmentManager(), listener);
                    break;
                default:
                    tips.requestOpenRWAlbumPerm(activity, activity.getSupportFragmentManager(), listener);
            }
            idleFor(0);
            String tip = activity.getString((Integer) request[1]);
            assertTrue(request[0] + " tip", shows(tip));
            assertEquals(request[0] + " icon", request[2], headerIcon(activity));
            assertTrue(shows((String) request[3]));
            click((String) request[4]);
            // The positive click must close the tip before the next row opens its own.
            assertFalse(shows(tip));
        }
        // Three positive clicks gave three onRightAction calls, and none of them started an
        // activity.
        assertEquals(3, calls.size());
        assertTrue(calls.stream().allMatch("right"::equals));
        assertNull(nextStarted());
    }
}
