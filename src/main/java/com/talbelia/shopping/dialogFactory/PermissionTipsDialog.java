/*
 * Builds and immediately shows tip dialogs that ask the user to enable or grant a permission. Each
 * method chains ShowTipsDialog.Builder with a null title, string resources for the message and the
 * two button labels, and the caller's FragmentManager, then calls create and show in one go and
 * returns nothing. The caller therefore learns the user's choice only through the events listener
 * the dialog is given. The push-notification method builds its own listener, which opens the
 * notification setting; the other three pass the caller's listener straight through. The class
 * keeps no state, so one instance can serve any number of calls.
 */
package com.talbelia.shopping.dialogFactory;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.talbelia.fastdev.helper.ActivityManageHelper;
import com.talbelia.shopping.R;
import com.ly.genjidialog.GenjiDialog;
import com.shopping.core.dialogFactory.ShowTipsDialog;
import com.shopping.core.permission.AppPermissions;

public class PermissionTipsDialog {

    /**
     * Push-notification prompt with the bell header icon, dismissal enabled, a cancel button in
     * the half-transparent white colour and an agree button in the accent colour; button presses
     * are handled by the listener built inline below.
     */
    public void requestOpenPushPerm(Context context, FragmentManager fragmentManager,final ShowTipsDialog.TipsDialogEventsListener tipsDialogEventsListener){
        new ShowTipsDialog.Builder()
                .setContext(context)
                .setTitle(null)
                .setDismiss(true)
                .setHeaderThemeIcon(R.drawable.tip_bell)
                .setTips_content(context.getString(R.string.tips_open_notifypush_permisson))
                .setLeftActionText(context.getString(R.string.cancel))
                .setLeftActionText_color(R.color.transparent50_white)
                .setShowLeft(true)
                .setRightActionText_color(R.color.colorAccent)
                .setRightActionText(context.getString(R.string.agree))
                .setFragmentManager(fragmentManager)
                .setTipsDialogEventsListener(new ShowTipsDialog.TipsDialogEventsListener() {
                    // Agree opens the notification-push setting through AppPermissions, using the
                    // activity ActivityManageHelper reports as current rather than the context
                    // argument.
                    @Override
                    public void onRightAction(GenjiDialog genjiDialog, ShowTipsDialog tipsDialog) {
                        //设置开启推送通知
                        AppPermissions.openNotitycationPush(ActivityManageHelper.getInstance().currentActivity());
                    }
                    // Cancel performs no action of its own here.
                    @Override
                    public void onLeftAction(GenjiDialog genjiDialog, ShowTipsDialog tipsDialog) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Same look as the push prompt but with the Wi-Fi-closed icon and the WLAN change message;
     * both buttons are reported to the caller's listener.
     */
    public void requestOpenWLanPerm(Context context, FragmentManager fragmentManager,final ShowTipsDialog.TipsDialogEventsListener tipsDialogEventsListener){
        new ShowTipsDialog.Builder()
                .setContext(context)
                .setTitle(null)
                .setDismiss(true)
                .setHeaderThemeIcon(R.drawable.tip_wifi_closed)
                .setTips_content(context.getString(R.string.tip_perm_wlan_change))
                .setLeftActionText(context.getString(R.string.cancel))
                .setLeftActionText_color(R.color.transparent50_white)
                .setShowLeft(true)
                .setRightActionText_color(R.color.colorAccent)
                .setRightActionText(context.getString(R.string.agree))
                .setFragmentManager(fragmentManager)
                .setTipsDialogEventsListener(tipsDialogEventsListener)
                .create()
                .show();
    }

    /**
     * Same as the WLAN change prompt except that no header icon is set and the message is the one
     * asking for WLAN scanning.
     */
    public void requestOpenScanWLanPerm(Context context, FragmentManager fragmentManager,final ShowTipsDialog.TipsDialogEventsListener tipsDialogEventsListener){
        new ShowTipsDialog.Builder()
                .setContext(context)
                .setTitle(null)
                .setDismiss(true)
                .setTips_content(context.getString(R.string.tip_perm_wlan_scan_need))
                .setLeftActionText(context.getString(R.string.cancel))
                .setLeftActionText_color(R.color.transparent50_white)
                .setShowLeft(true)
                .setRightActionText_color(R.color.colorAccent)
                .setRightActionText(context.getString(R.string.agree))
                .setFragmentManager(fragmentManager)
                .setTipsDialogEventsListener(tipsDialogEventsListener)
                .create()
                .show();
    }

    /**
     * Album read/write prompt labelled decline/allow; unlike the other three it sets neither
     * dismissal, button colours nor setShowLeft, so those stay at whatever the builder holds by
     * default.
     */
    public void requestOpenRWAlbumPerm(Context context, FragmentManager fragmentManager,final ShowTipsDialog.TipsDialogEventsListener tipsDialogEventsListener){
        new ShowTipsDialog.Builder()
                .setContext(context)
                .setTitle(null)
                .setHeaderThemeIcon(R.drawable.tip_no_gallery_permisson)
                .setTips_content(context.getString(R.string.tip_access_phone_album_permissions))
                .setLeftActionText(context.getString(R.string.decline))
                .setRightActionText(context.getString(R.string.allow))
                .setFragmentManager(fragmentManager)
                .setTipsDialogEventsListener(tipsDialogEventsListener)
                .create()
                .show();
    }


}
