package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.util.DialogSettings;

/**
 * Stand-in for the DialogV3 library's WaitDialog (com.kongzue.dialog.v3): a small modal box with
 * a spinner and a text, shown while a request runs. Only one waiting or tip dialog is shown at a
 * time; showing another one closes the previous one.
 */
public class WaitDialog {

    /** The waiting or tip dialog now on screen, if any. */
    protected static WaitDialog current;

    protected final Dialog dialog;
    protected final LinearLayout box;
    protected final TextView textView;
    protected DialogSettings.THEME theme = DialogSettings.THEME.DARK;

    protected WaitDialog(AppCompatActivity activity, String text, View indicator) {
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        int pad = dp(activity, 20);
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(activity, 120));
        box.addView(indicator);

        textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, dp(activity, 10), 0, 0);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        box.addView(textView);

        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Closes any waiting or tip dialog and shows a waiting dialog with the given text. */
    public static WaitDialog show(AppCompatActivity activity, String text) {
        WaitDialog waitDialog = new WaitDialog(activity, text, new ProgressBar(activity));
        waitDialog.showReplacing();
        return waitDialog;
    }

    /** Closes the waiting or tip dialog now on screen, if any. */
    public static void dismiss() {
        if (current != null) {
            current.close();
            current = null;
        }
    }

    /** Light: white box with dark text; dark: dark box with white text. */
    public WaitDialog setTheme(DialogSettings.THEME theme) {
        this.theme = theme;
        applyTheme();
        return this;
    }

    protected void showReplacing() {
        dismiss();
        applyTheme();
        current = this;
        dialog.show();
    }

    protected void applyTheme() {
        boolean light = theme == DialogSettings.THEME.LIGHT;
        GradientDrawable background = new GradientDrawable();
        background.setColor(light ? Color.WHITE : 0xE6333333);
        float radius = DialogSettings.style == DialogSettings.STYLE.STYLE_IOS ? 12 : 2;
        background.setCornerRadius(dp(box.getContext(), radius));
        box.setBackground(background);
        textView.setTextColor(light ? 0xFF333333 : Color.WHITE);
    }

    protected void close() {
        android.app.Activity owner = dialog.getOwnerActivity();
        if (!dialog.isShowing() || owner == null || owner.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException windowAlreadyGone) {
            // The window of the activity that showed it was already taken down.
        }
    }

    protected static int dp(android.content.Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
