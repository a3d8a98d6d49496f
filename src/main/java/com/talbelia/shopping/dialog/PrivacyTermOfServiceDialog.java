/*
 * Shows a full-screen, centred consent dialog for the privacy policy and terms of service, and
 * reports each user choice to an EventsListener. A caller configures a Builder with context,
 * fragment manager, listener and dismiss flag, calls create() to attach it to this instance, then
 * calls show(). show() inflates the layout, wires the four tappable views to the listener and
 * installs a back-key handler. The agree and disagree buttons report and then dismiss, while the
 * two link texts only report and leave the dialog open.
 */
package com.talbelia.shopping.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbelia.fastdev.helper.DisplayHelper;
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
public class PrivacyTermOfServiceDialog {

    /**
     * Attached only by Builder.create(); show() reads the context, fragment manager, dismiss flag
     * and listener through it, so create() must run before show().
     */
    public Builder builder;

    /**
     * Assigned from the showOnWindow result. The back-key handler dismisses through this field
     * rather than the lambda parameter.
     */
    public GenjiDialog tipsDialog;

    /**
     * Display the dialog
     */
    public GenjiDialog show() {
        final Context context = builder.getContext();
        tipsDialog = DialogExtensionKt.newGenjiDialog((DialogOptions options, GenjiDialog dialog) -> {
            options.setLayoutId(R.layout.dialog_privacy_service);
            // Screen-sized width and height make the inflated root cover the whole display, so the
            // dialog fills the screen rather than wrapping its content.
            options.setWidth(DisplayHelper.getScreenWidth(context));
            options.setHeight(DisplayHelper.getScreenHeight(context));
            options.setUnLeak(false);
            // These three flags are false here, while the other dialogs in this package set them
            // true. Their root views also dismiss on touch, which this one does not.
            options.setCanClick(false);
            options.setOutCancel(false);
            options.setTouchCancel(false);
            DialogExtensionKt.convertListenerFun(options, (ViewHolder holder, GenjiDialog dialog1) -> {
                        ConstraintLayout root = holder.getView(R.id.root);
                        Button bt_cancel = holder.getView(R.id.bt_not_agree);
                        Button bt_confirm = holder.getView(R.id.bt_sure);
                        TextView tv_termsOfService = holder.getView(R.id.tv_termsOfService);
                        TextView tv_privacy = holder.getView(R.id.tv_privacy);

                        // Returning false leaves the touch unconsumed, and nothing is dismissed. A
                        // touch on the background therefore has no effect, unlike the root
                        // listeners in the other dialogs here.
                        root.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                //return true to make the touch invalid.
                                return false;
                            }
                        });
                        // The listener is told before the dismiss, so it sees the choice while the
                        // dialog is still showing. eventsListener must have been set, because it
                        // is dereferenced without a check.
                        bt_confirm.setOnClickListener((View v) -> {
                            builder.eventsListener.agree();
                            dialog.dismiss();
                        });
                        // Mirrors the confirm button: notAgree() is reported first and the dialog
                        // then closes.
                        bt_cancel.setOnClickListener((View v) -> {
                            builder.eventsListener.notAgree();
                            dialog.dismiss();
                        });
                        // The links report without dismissing, so after viewing a document the
                        // user comes back to the same open consent dialog.
                        tv_termsOfService.setOnClickListener((View v) -> {
                            builder.eventsListener.viewTermOfService();
                        });
                        tv_privacy.setOnClickListener((View v) -> {
                            builder.eventsListener.viewPrivacy();
                        });
                        return null;
                    }
            );
            DialogExtensionKt.onKeyListenerForOptions(options, new Function2<Integer, KeyEvent, Boolean>() {
                @Override
                public Boolean invoke(Integer keyCode, KeyEvent keyEvent) {
                    //KEYCODE_BACK
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // With the default dismiss of true, Back closes the dialog. With
                        // setDismiss(false), Back is swallowed and the user must choose one of the
                        // two buttons.
                        if (builder.isDismiss()) {
                            tipsDialog.dismiss();
                        }
                        // The key is consumed whether or not the dialog closed. Any other key
                        // returns false and passes through.
                        return true;//Avoid triggering onkeylistener in the activity.
                    }
                    return false;
                }
            });
            // Ends the configuration lambda. The chained showOnWindow then shows the dialog
            // centred on the builder's fragment manager and yields the dialog stored in
            // tipsDialog.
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
         * Fired by the terms link; the dialog stays open.
         */
        void viewTermOfService();

        /**
         * Fired by the privacy link; the dialog stays open.
         */
        void viewPrivacy();

        /**
         * Fired by the confirm button just before the dialog dismisses.
         */
        void agree();

        /**
         * Fired by the disagree button just before the dialog dismisses.
         */
        void notAgree();
    }

    /**
     * Fluent configuration holder. Its constructor makes the single dialog instance, so every
     * create() call on one Builder returns that same object.
     */
    public static class Builder {
        Context context;
        EventsListener eventsListener;
        FragmentManager fragmentManager;
        /**
         * Defaults to true, so Back closes the dialog unless setDismiss(false) is called.
         */
        boolean dismiss = true;
        PrivacyTermOfServiceDialog privacyTermOfServiceDialog;
        String title;

        public Builder(){
            privacyTermOfServiceDialog = new PrivacyTermOfServiceDialog();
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

        /**
         * Links the dialog back to this builder, which show() needs for all of its inputs.
         */
        public PrivacyTermOfServiceDialog create() {
            privacyTermOfServiceDialog.builder = this;
            return privacyTermOfServiceDialog;
        }
    }

}
