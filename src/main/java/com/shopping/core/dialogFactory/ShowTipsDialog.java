/*
 * Shows a centered tips dialog with a title, message, up to two action buttons and optional
 * images, and forwards button taps to a listener. Callers chain Builder setters, call create() to
 * bind the builder, then call show(), which reads the orientation and every setting at call time.
 * In portrait the dialog takes the full screen size; in landscape it takes half the width and the
 * full height. A button tap first dismisses the dialog when the dismiss flag is set, then calls
 * the TipsDialogEventsListener if one is present; the back key is always consumed and closes the
 * dialog only under the same flag.
 */
package com.shopping.core.dialogFactory;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelia.fastdev.helper.DisplayHelper;
import com.talbelia.fastdev.widget.progress.LabProgressLayout;
import com.ly.genjidialog.GenjiDialog;
import com.ly.genjidialog.extensions.DialogExtensionKt;
import com.ly.genjidialog.other.DialogGravity;
import com.shopping.core.R;

public class ShowTipsDialog {
    /**
     * Set by Builder.create(); show() dereferences it at once, so create() must run first.
     */
    public Builder builder;
    /**
     * View fields filled when the layout is bound; the listener receives this object, so it can
     * reach these views from its callbacks.
     */
    public TextView tv_title, tv_content, tv_left, tv_right;
    public ImageView iv_flag,iv_header_theme;
    public LabProgressLayout labProgressLayout;
    public LinearLayout group_button;
    public GenjiDialog tipsDialog;
    /**
     * Recomputed at the start of every show(), so a dialog shown again after rotation picks the
     * matching size.
     */
    boolean isPort = true;

    public GenjiDialog show() {
        Context context = builder.getContext();
        // Only landscape counts as landscape; portrait and an undefined orientation both use the
        // portrait size.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPort = false;
        } else {
            isPort = true;
        }
        tipsDialog = DialogExtensionKt.newGenjiDialog((options, dialog) -> {
            options.setLayoutId(R.layout.dialog_tips_port);
            if (isPort) {
                options.setWidth(DisplayHelper.getScreenWidth(context));
                options.setHeight(DisplayHelper.getScreenHeight(context));
            } else {
                // Example: if DisplayHelper reports a 1920 by 1080 landscape screen, the dialog is
                // 960 by 1080; in portrait it matches the screen.
                options.setWidth(DisplayHelper.getScreenWidth(context) / 2);
                options.setHeight(DisplayHelper.getScreenHeight(context));
            }
            options.setUnLeak(false);
            // With clicks and both cancel options turned off, the buttons and the back key are the
            // only ways this code closes the dialog.
            options.setCanClick(false);
            options.setOutCancel(false);
            options.setTouchCancel(false);
            // Binds the dialog_tips_port views and fills them from the builder each time the
            // layout is converted.
            DialogExtensionKt.convertListenerFun(options, (viewHolder, genjiDialog) -> {
                tv_title = viewHolder.getView(R.id.tv_title);
                tv_content = viewHolder.getView(R.id.tv_content);
                labProgressLayout = viewHolder.getView(R.id.labProgressLayout);
                iv_flag = viewHolder.getView(R.id.iv_flag);
                tv_left = viewHolder.getView(R.id.tv_left);
                tv_right = viewHolder.getView(R.id.tv_right);
                group_button = viewHolder.getView(R.id.group_button);
                iv_header_theme=viewHolder.getView(R.id.iv_header_theme);
                tv_content.setText(builder.getTips_content());
                tv_left.setText(builder.getLeftActionText());
                tv_right.setText(builder.getRightActionText());
                // A header icon of 0 or less means none and the image is hidden; otherwise it is
                // set and shown.
                if(builder.getHeaderThemeIcon()<=0){
                    iv_header_theme.setVisibility(View.GONE);
                }else {
                    iv_header_theme.setImageResource(builder.getHeaderThemeIcon());
                    iv_header_theme.setVisibility(View.VISIBLE);
                }
                // Colors are color resource IDs resolved through ContextCompat, not ARGB values;
                // 0, the default, keeps the layout's color.
                if (builder.getLeftActionText_color() > 0) {
                    tv_left.setTextColor(ContextCompat.getColor(context, builder.getLeftActionText_color()));
                }
                if (builder.getRightActionText_color() > 0) {
                    tv_right.setTextColor(ContextCompat.getColor(context, builder.getRightActionText_color()));
                }
                // Inside these lambdas this is the enclosing ShowTipsDialog, so the listener
                // receives both the dialog and this object; dismiss is requested before the
                // listener is called.
                tv_right.setOnClickListener(v -> {

                    if (builder.isDismiss()) {
                        tipsDialog.dismiss();
                    }
                    if (builder.getTipsDialogEventsListener() != null)
                        builder.getTipsDialogEventsListener().onRightAction(tipsDialog, this);
                });

                tv_left.setOnClickListener(v -> {
                    if (builder.isDismiss()) {
                        tipsDialog.dismiss();
                    }
                    if (builder.getTipsDialogEventsListener() != null)
                        builder.getTipsDialogEventsListener().onLeftAction(tipsDialog, this);

                });

                // The left button is shown by default; setShowLeft(false) hides it and leaves only
                // the right one.
                if (builder.isShowLeft()) {
                    tv_left.setVisibility(View.VISIBLE);
                } else {
                    tv_left.setVisibility(View.GONE);
                }


                // The title text is set only when non-empty, but whether it shows depends on
                // showTitle alone, which defaults to false, so setTitle without setShowTitle(true)
                // leaves it hidden.
                if (!TextUtils.isEmpty(builder.getTitle())) {
                    tv_title.setText(builder.getTitle());
                }
                if (builder.isShowTitle()) {
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.GONE);
                }
                // The flag image follows the same split: visibility comes from showImageFlag,
                // default false, and the image is applied only when its resource ID is positive.
                if (builder.isShowImageFlag()) {
                    iv_flag.setVisibility(View.VISIBLE);
                } else {
                    iv_flag.setVisibility(View.GONE);
                }
                if (builder.getImageFlagResId() > 0) {
                    iv_flag.setImageResource(builder.getImageFlagResId());
                }

                return null;
            });
            // The back key returns true in every case, so it never reaches default handling; with
            // dismiss off it does nothing. All other keys return false.
            DialogExtensionKt.onKeyListenerForOptions(options, (keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (builder.isDismiss()) {
                        tipsDialog.dismiss();
                    }
                    return true;
                }
                return false;
            });
            return null;
        }).showOnWindow(builder.getFragmentManager(), DialogGravity.CENTER_CENTER, R.style.AlphaEnterExitAnimation);
        return tipsDialog;

    }



    /**
     * Fluent setters over these defaults: dismiss and showLeft true, showTitle and showImageFlag
     * false, strings null and resource IDs 0. The ShowTipsDialog is created with the builder, so
     * create() returns the same instance each time.
     */
    public static class Builder {
        Context context;
        String title;
        FragmentManager fragmentManager;
        boolean dismiss = true;
        boolean showLeft = true;
        TipsDialogEventsListener tipsDialogEventsListener;
        boolean showTitle = false;
        boolean showImageFlag = false;
        String tips_content, leftActionText, rightActionText;
        /**
         * Resource IDs where 0 means unset; the header icon also treats negative values as unset.
         */
        int leftActionText_color, rightActionText_color, imageFlagResId,headerThemeIcon;
        ShowTipsDialog showTipsDialog = new ShowTipsDialog();

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TipsDialogEventsListener getTipsDialogEventsListener() {
            return tipsDialogEventsListener;
        }

        public Builder setTipsDialogEventsListener(TipsDialogEventsListener tipsDialogEventsListener) {
            this.tipsDialogEventsListener = tipsDialogEventsListener;
            return this;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public String getTips_content() {
            return tips_content;
        }

        public Builder setTips_content(String tips_content) {
            this.tips_content = tips_content;
            return this;
        }

        public String getLeftActionText() {
            return leftActionText;
        }

        public Builder setLeftActionText(String leftActionText) {
            this.leftActionText = leftActionText;
            return this;
        }

        public String getRightActionText() {
            return rightActionText;
        }

        public Builder setRightActionText(String rightActionText) {
            this.rightActionText = rightActionText;
            return this;
        }

        public int getLeftActionText_color() {
            return leftActionText_color;
        }

        public Builder setLeftActionText_color(int leftActionText_color) {
            this.leftActionText_color = leftActionText_color;
            return this;
        }

        public int getRightActionText_color() {
            return rightActionText_color;
        }

        public Builder setRightActionText_color(int rightActionText_color) {
            this.rightActionText_color = rightActionText_color;
            return this;
        }

        public boolean isShowLeft() {
            return showLeft;
        }

        public Builder setShowLeft(boolean showLeft) {
            this.showLeft = showLeft;
            return this;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setContentTextGrivatity(int gravity) {

            return this;
        }

        public Builder setHeaderThemeIcon(int headerThemeIcon) {
            this.headerThemeIcon = headerThemeIcon;
            return this;
        }

        public int getHeaderThemeIcon(){
            return headerThemeIcon;
        }

        public boolean isShowImageFlag() {
            return showImageFlag;
        }

        public Builder setShowImageFlag(boolean showImageFlag) {
            this.showImageFlag = showImageFlag;
            return this;
        }

        public int getImageFlagResId() {
            return imageFlagResId;
        }

        public Builder setImageFlagResId(int imageFlagResId) {
            this.imageFlagResId = imageFlagResId;
            return this;
        }

        public boolean isDismiss() {
            return dismiss;
        }

        public Builder setDismiss(boolean dismiss) {
            this.dismiss = dismiss;
            return this;
        }

        /**
         * Links this builder to its dialog so show() can read the settings.
         */
        public ShowTipsDialog create() {
            showTipsDialog.builder = this;
            return showTipsDialog;
        }
    }

    /**
     * tips event callback
     */
    public interface TipsDialogEventsListener {
        /**
         * Both methods get the live GenjiDialog and the ShowTipsDialog that owns the tapped
         * button, and run after any dismiss the dismiss flag triggers.
         */
        public void onLeftAction(com.ly.genjidialog.GenjiDialog tipsDialog, ShowTipsDialog showTipsDialog);

        public void onRightAction(com.ly.genjidialog.GenjiDialog tipsDialog, ShowTipsDialog showTipsDialog);
    }
}
