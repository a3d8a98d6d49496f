/*
 * Drives each core dialog on a bare AppCompatActivity and checks what it shows, which callbacks
 * fire in what order, and when it closes. Callbacks append names to the calls list, and each test
 * compares that list against the expected sequence; JUnit makes a new instance per test, so the
 * list starts empty. Steps run the main looper after an action so posted work and dismissals
 * happen before the asserts.
 */
package com.shopping.core.dialogFactory;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ly.genjidialog.GenjiDialog;
import com.shopping.core.R;
import com.shopping.core.callback.DialogShowDismissListener;
import com.shopping.core.dataModel.SelectBean;
import com.talbelia.shopping.ShopHarness;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The core library's dialogs, shown from a plain activity: tips, list select, timer, avatar. */
public class CoreDialogsTest extends ShopHarness {

    private final List<String> calls = new ArrayList<>();

    /**
     * A started activity with no content of its own gives each dialog a fragment manager to attach
     * to.
     */
    private static AppCompatActivity host() {
        return start(AppCompatActivity.class);
    }

    /** Presses and releases Back on the dialog's window. */
    static void pressBack(GenjiDialog dialog) {
        // Both down and up are sent, since a Dialog handles Back on the key's release; idleFor(0)
        // then runs what falls due now.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleFor(0);
    }

    /**
     * Each action records its side in calls and the dialog it was handed in called, so a test can
     * check the callback got the very dialog that show returned.
     */
    private ShowTipsDialog.Builder tips(AppCompatActivity activity, List<GenjiDialog> called) {
        return new ShowTipsDialog.Builder()
                .setContext(activity)
                .setFragmentManager(activity.getSupportFragmentManager())
                .setTitle("标题").setShowTitle(true)
                .setTips_content("内容")
                .setLeftActionText("左边").setRightActionText("右边")
                .setTipsDialogEventsListener(new ShowTipsDialog.TipsDialogEventsListener() {
                    @Override
                    public void onLeftAction(GenjiDialog tipsDialog, ShowTipsDialog showTipsDialog) {
                        calls.add("left");
                        called.add(tipsDialog);
                    }

                    @Override
                    public void onRightAction(GenjiDialog tipsDialog, ShowTipsDialog showTipsDialog) {
                        calls.add("right");
                        called.add(tipsDialog);
                    }
                });
    }

    @Test
    public void tipsActionsCallBackAndDismiss() {
        AppCompatActivity activity = host();
        List<GenjiDialog> called = new ArrayList<>();
        // With the builder's defaults, an action both calls back and closes the dialog.
        GenjiDialog shown = tips(activity, called).create().show();
        idleFor(0);
        assertTrue(shows("标题") && shows("内容") && shows("左边"));
        click("右边");
        assertEquals(Arrays.asList("right"), calls);
        assertSame(shown, called.get(0));
        assertFalse(shows("内容"));

        // A second dialog shares the called list, so its callback lands at index 1 and calls grows
        // to two entries.
        shown = tips(activity, called).create().show();
        idleFor(0);
        click("左边");
        assertEquals(Arrays.asList("right", "left"), calls);
        assertSame(shown, called.get(1));
        assertFalse(shows("内容"));
    }

    @Test
    public void tipsWithoutDismissStayOpen() {
        AppCompatActivity activity = host();
        // With setDismiss(false), neither an action nor Back closes the dialog, yet the action's
        // callback still runs.
        GenjiDialog shown = tips(activity, new ArrayList<>()).setDismiss(false).create().show();
        idleFor(0);
        click("右边");
        assertEquals(Arrays.asList("right"), calls);
        assertTrue(shows("内容"));
        pressBack(shown);
        assertTrue(shows("内容"));
    }

    @Test
    public void listSelectMarksTheRowThenCallsBackAndCloses() {
        AppCompatActivity activity = host();
        // The button becomes the whole content view, so the dialog has an anchor with a known
        // screen position and height.
        Button target = new Button(activity);
        target.setText("目标");
        activity.setContentView(target);
        idleFor(0);
        List<SelectBean> rows = new ArrayList<>();
        for (String name : new String[]{"拍照", "相册", "视频"}) {
            SelectBean bean = new SelectBean(false);
            bean.name = name;
            rows.add(bean);
        }
        GenjiDialog shown = new ListSelectDialog.Builder()
                .setContext(activity).setTargetView(target).setListData(rows)
                .setFragmentManager(activity.getSupportFragmentManager())
                .setDialogWidth(300).setDialogHeight(400)
                .setDialogSelectCallback(name -> calls.add("selected " + name))
                .setDialogShowDismissListener(new DialogShowDismissListener() {
                    @Override
                    public void onDialogShow() {
                        calls.add("show");
                    }

                    @Override
                    public void onDialogDismiss() {
                        calls.add("dismiss");
                    }
                })
                .create().show();
        idleFor(100);
        assertEquals(Arrays.asList("show"), calls);
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        WindowManager.LayoutParams params = shown.getDialog().getWindow().getAttributes();
        // The dialog window's top sits at the anchor's bottom edge: its screen y plus its height.
        assertEquals(at[1] + target.getHeight(), params.y);

        // The tapped row shows its check mark at once, but the callback and dismissal wait:
        // nothing has fired by 100 ms, both have within 350 ms of looper time, and the selection
        // is reported before the dismissal.
        click("相册");
        idleFor(100);
        assertEquals(View.VISIBLE, row(shown, 1).findViewById(R.id.iv_checkbox).getVisibility());
        assertEquals(View.GONE, row(shown, 0).findViewById(R.id.iv_checkbox).getVisibility());
        assertEquals(Arrays.asList("show"), calls);
        idleFor(250);
        assertEquals(Arrays.asList("show", "selected 相册", "dismiss"), calls);
        assertFalse(shows("视频"));
    }

    /**
     * Reaches a list row by adapter position through the RecyclerView in the dialog's view.
     */
    private static View row(GenjiDialog dialog, int position) {
        RecyclerView list = dialog.getView().findViewById(R.id.rv_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void timerCountsDownThenCloses() {
        AppCompatActivity activity = host();
        new TimerPhotoDialog().show(activity, activity.getSupportFragmentManager(), 3);
        idleFor(0);
        assertTrue(shows("3"));
        // waitFor runs the looper and sleeps in real time until each tick's text appears.
        waitFor("2 seconds left", () -> shows("2"));
        waitFor("1 second left", () -> shows("1"));
        // After the last count appears it stays through 900 ms of looper time and is gone within
        // the next 200, and the dialog's fragment is then removed.
        idleFor(900);
        assertTrue(shows("1"));
        idleFor(200);
        assertFalse(shows("1"));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    private UpdateAvatorDialog.OnClickListenerCallback avatarCalls() {
        return new UpdateAvatorDialog.OnClickListenerCallback() {
            @Override
            public void onTakePhoto() {
                calls.add("photo");
            }

            @Override
            public void onChooseAlbum() {
                calls.add("album");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
    }

    @Test
    public void avatarRowsReachTheirCallbacks() {
        AppCompatActivity activity = host();
        // A fresh dialog for each row, since every click closes the one shown; the rows' order
        // fixes the order of calls.
        for (String row : new String[]{"拍照", "从相册选择", "取消"}) {
            new UpdateAvatorDialog().show(activity, activity.getSupportFragmentManager(), avatarCalls());
            idleFor(0);
            click(row);
            assertFalse(shows(row));
        }
        assertEquals(Arrays.asList("photo", "album", "cancel"), calls);
    }

    @Test
    public void avatarBackCountsAsCancel() {
        AppCompatActivity activity = host();
        new UpdateAvatorDialog().show(activity, activity.getSupportFragmentManager(), avatarCalls());
        idleFor(0);
        // The dialog is the only fragment on this bare activity, so it sits at index 0.
        GenjiDialog shown = (GenjiDialog) activity.getSupportFragmentManager().getFragments().get(0);
        // Back runs the cancel callback and closes the dialog.
        pressBack(shown);
        assertEquals(Arrays.asList("cancel"), calls);
        assertFalse(shows("拍照"));
    }
}
