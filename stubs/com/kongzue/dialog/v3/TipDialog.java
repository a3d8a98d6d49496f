package com.kongzue.dialog.v3;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the DialogV3 library's TipDialog (com.kongzue.dialog.v3): a short success or
 * error message that takes the place of the waiting dialog on screen (keeping its theme) and
 * closes itself after a moment.
 */
public class TipDialog extends WaitDialog {

    /** How long a tip stays on screen. */
    static final long SHOW_MILLIS = 1500;

    public enum TYPE {
        SUCCESS,
        ERROR
    }

    private final TYPE type;

    private TipDialog(AppCompatActivity activity, String text, TYPE type, TextView mark) {
        super(activity, text, mark);
        this.type = type;
    }

    /** Replaces the waiting dialog (if any) with a tip of the given type, closed after a moment. */
    public static TipDialog show(AppCompatActivity activity, String text, TYPE type) {
        TextView mark = new TextView(activity);
        mark.setGravity(Gravity.CENTER);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mark.setText(type == TYPE.SUCCESS ? "\u2714" : "\u2716");
        final TipDialog tipDialog = new TipDialog(activity, text, type, mark);
        if (current != null) {
            tipDialog.theme = current.theme;
        }
        tipDialog.showReplacing();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            tipDialog.close();
            if (current == tipDialog) {
                current = null;
            }
        }, SHOW_MILLIS);
        return tipDialog;
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        // The mark is the first child of the box; success is green, error red.
        ((TextView) box.getChildAt(0)).setTextColor(type == TYPE.ERROR ? 0xFFE53935 : 0xFF43A047);
    }
}
