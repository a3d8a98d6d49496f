/*
 * Shows the app's two dialogs from a plain activity and drives them with the harness's text
 * lookups and clicks. Both tests record listener callbacks into one list, so the assertions see
 * exactly which events fired and in what order. The input dialog must trim the entered text, focus
 * its field with the soft keyboard up, and close on confirm or on its close button. The rule
 * dialog keeps a single chip ticked and reports that chip's index and label on confirm.
 */
package com.talbelia.shopping.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ly.genjidialog.GenjiDialog;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;
import com.talbelia.shopping.widget.MyFlowLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's input dialog and rule chooser, shown from a plain activity. */
public class InputAndRuleDialogsTest extends ShopHarness {

    /**
     * Each entry is one callback: the trimmed text from the input dialog, or "position rule" from
     * the rule dialog.
     */
    private final List<String> calls = new ArrayList<>();

    private GenjiDialog showInput(AppCompatActivity activity) {
        return new ThemeInputDialog.Builder()
                .setContext(activity)
                .setTitle("收货人")
                .setFragmentManager(activity.getSupportFragmentManager())
                .setEventsListener((dialog, mark) -> calls.add(mark))
                .create().show();
    }

    @Test
    public void inputReturnsTrimmedTextAndCloses() {
        AppCompatActivity activity = start(AppCompatActivity.class);
        GenjiDialog dialog = showInput(activity);
        // Called after each show so that the dialog is on screen before its title, views and focus
        // are checked.
        idleFor(0);
        assertTrue(shows("收货人"));
        EditText edit = dialog.getView().findViewById(R.id.edit);
        assertTrue(edit.hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        edit.setText("  张三  ");
        click("确定");
        // Both surrounding spaces are dropped, so "  张三  " arrives as "张三", and it arrives once.
        assertEquals(Arrays.asList("张三"), calls);
        assertFalse(shows("收货人"));

        dialog = showInput(activity);
        idleFor(0);
        // Closing with the close button must not reach the listener, so the list still holds only
        // the earlier confirm.
        dialog.getView().findViewById(R.id.close).performClick();
        idleFor(0);
        assertFalse(shows("收货人"));
        assertEquals(1, calls.size());
    }

    @Test
    public void ruleChipsSelectOneAndSureReportsIt() {
        AppCompatActivity activity = start(AppCompatActivity.class);
        new SelectRuleDialog.Builder()
                .setContext(activity)
                .setFragmentManager(activity.getSupportFragmentManager())
                .setRuleList(Arrays.asList("红色 XL", "蓝色 L", "黑色 M"))
                .setEventsListener((dialog, position, rule) -> calls.add(position + " " + rule))
                .create().show();
        idleFor(0);
        // A chip's text sits two levels below the flow layout, so two getParent calls reach the
        // container that holds all three chips.
        MyFlowLayout chips = (MyFlowLayout) findText("红色 XL").getParent().getParent();
        assertEquals(3, chips.getChildCount());

        click("蓝色 L");
        click("黑色 M");
        // Choosing 黑色 M after 蓝色 L clears the earlier tick: only index 2 shows iv_right_select,
        // and confirm then reports "2 黑色 M".
        assertEquals(View.GONE, chips.getChildAt(1).findViewById(R.id.iv_right_select).getVisibility());
        assertEquals(View.VISIBLE, chips.getChildAt(2).findViewById(R.id.iv_right_select).getVisibility());

        click("确定");
        assertEquals(Arrays.asList("2 黑色 M"), calls);
    }
}
