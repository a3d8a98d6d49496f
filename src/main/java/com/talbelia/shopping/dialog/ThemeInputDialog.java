/*
 * Shows a centred, full-screen dialog with a title, a text field and a confirm button, and returns
 * the trimmed input to an EventsListener. The Builder supplies the title, context, fragment
 * manager, listener and dismiss flag. create() attaches the Builder to the dialog instance, and
 * show() then binds the views. Confirm reports the text and closes the dialog, while the close
 * icon, a background touch or Back (when enabled) close it without reporting. The keyboard is
 * requested for the field as soon as the views are bound.
 */
package com.talbelia.shopping.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelia.fastdev.helper.DisplayHelper;
import com.talbelia.fastdev.helper.KeyboardHelper;
import com.talbelia.shopping.R;
import com.ly.genjidialog.GenjiDialog;
import com.ly.genjidialog.extensions.DialogExtensionKt;
import com.ly.genjidialog.other.DialogGravity;
import com.ly.genjidialog.other.DialogOptions;
import com.ly.genjidialog.other.ViewHolder;

import kotlin.jvm.functions.Function2;

/**
 * A genji dialog implementation
 */
public class ThemeInputDialog {

    public Builder builder;

    /**
     * Stores the shown dialog so the back-key handler can dismiss it.
     */
    public GenjiDialog tipsDialog;

    /**
     * Display the dialog
     */
    public GenjiDialog show() {
        final Context context = builder.getContext();
        tipsDialog = DialogExtensionKt.newGenjiDialog((DialogOptions options, GenjiDialog dialog) -> {
            options.setLayoutId(R.layout.dialog_input);
            options.setWidth(DisplayHelper.getScreenWidth(context));
            options.setHeight(DisplayHelper.getScreenHeight(context));
            options.setUnLeak(false);
            options.setCanClick(true);
            options.setOutCancel(true);
            options.setTouchCancel(true);
            // Runs when the layout views are available; all listeners and the keyboard request are
            // set up here.
            DialogExtensionKt.convertListenerFun(options, (ViewHolder holder, GenjiDialog dialog1) -> {
                        ConstraintLayout root = holder.getView(R.id.root);
                        ImageView iv_close = holder.getView(R.id.close);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextInputEditText et_box = holder.getView(R.id.edit);
                        Button bt_confirm = holder.getView(R.id.bt_sure);

                        // Shows the builder's title; if setTitle was never called, null is passed
                        // to setText.
                        tv_title.setText(builder.getTitle());
                        // Closes the dialog without notifying the listener, so no text is
                        // reported.
                        iv_close.setOnClickListener((View v) -> {
                            dialog.dismiss();
                        });
                        // Any touch reaching the root closes the dialog without reporting.
                        // Returning false leaves the event unconsumed.
                        root.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                dialog.dismiss();
                                return false;
                            }
                        });
                        // Input is trimmed before reporting, so "  red  " becomes "red" and blank
                        // input becomes an empty string. Empty input is still passed to the
                        // listener.
                        bt_confirm.setOnClickListener((View v) -> {
                            String text = et_box.getText().toString().trim();
                            // The listener runs before the dismiss and also receives the dialog;
                            // eventsListener must be set.
                            builder.eventsListener.getInputText(dialog, text);
                            dialog.dismiss();
                        });
                        //为了让Keyboard展示
                        KeyboardHelper.showKeyboard(et_box, true);
                        return null;
                    }
            );
            // Back dismisses only when the dismiss flag is true, and is consumed either way so the
            // activity never sees it.
            DialogExtensionKt.onKeyListenerForOptions(options, new Function2<Integer, KeyEvent, Boolean>() {
                @Override
                public Boolean invoke(Integer keyCode, KeyEvent keyEvent) {
                    //KEYCODE_BACK
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (builder.isDismiss()) {
                            tipsDialog.dismiss();
                        }
                        return true;//Avoid triggering onkeylistener in the activity.
                    }
                    return false;
                }
            });
            // Ends configuration; the dialog is then shown centred through the builder's fragment
            // manager.
            return null;
        }).showOnWindow(builder.fragmentManager, DialogGravity.CENTER_CENTER, R.style.BottomTransAlphaAcceAnimation);
        return tipsDialog;
    }

    /**
     * Alert Dialog Event Trigger
     *
     */
    public interface EventsListener {
        /**
         * Receives the trimmed text on confirm, after which the dialog dismisses itself.
         */
        void getInputText(GenjiDialog dialog, String mark);
    }

    /**
     * Fluent setup for a single ThemeInputDialog made in the constructor; create() links them and
     * returns that instance.
     */
    public static class Builder {
        Context context;
        EventsListener eventsListener;
        FragmentManager fragmentManager;
        boolean dismiss = true;
        ThemeInputDialog themeInputDialog;
        /**
         * Read by show() into the title view; it stays null unless setTitle is called.
         */
        String title;

        public Builder(){
            themeInputDialog = new ThemeInputDialog();
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public EventsListener getEventsListener() {
            return eventsListener;
        }

        public Builder setEventsListener(EventsListener eventsListener) {
            this.eventsListener = eventsListener;
            return this;
        }


        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public boolean isDismiss() {
            return dismiss;
        }

        public Builder setDismiss(boolean dismiss) {
            this.dismiss = dismiss;
            return this;
        }

        public ThemeInputDialog create() {
            themeInputDialog.builder = this;
            return themeInputDialog;
        }
    }

}
