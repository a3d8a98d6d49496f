/*
 * Shows a full-screen countdown that displays the remaining seconds, updates once per second on
 * the main thread, and dismisses itself one second after the last update.
 */
package com.shopping.core.dialogFactory;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.talbelia.fastdev.helper.DisplayHelper;
import com.ly.genjidialog.GenjiDialog;
import com.ly.genjidialog.extensions.DialogExtensionKt;
import com.ly.genjidialog.other.DialogGravity;
import com.shopping.core.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class TimerPhotoDialog {
    /**
     * Kept in a field so the delayed dismiss in the completion handler can reach the dialog.
     */
    GenjiDialog timerDialog;

    public void show(Context context, FragmentManager manager,  long seconds) {
        timerDialog = DialogExtensionKt.newGenjiDialog((options, dialog) -> {
            options.setLayoutId(R.layout.dialog_timer);
            options.setWidth(DisplayHelper.getScreenWidth(context));
            options.setHeight(DisplayHelper.getScreenHeight(context));
            options.setUnLeak(false);
            DialogExtensionKt.convertListenerFun(options, ((holder, genjiDialog) -> {
                TextView tv_timer=holder.getView(R.id.tv_timer);
                // Shows the full count at once, before the first emission arrives.
                tv_timer.setText(String.valueOf(seconds));
                // intervalRange emits 0 to seconds-1, the first at once and then one per second,
                // and the text shows seconds minus each value. Example with 3: values 0, 1 and 2
                // at 0, 1 and 2 seconds show 3, 2 and 1, then completion schedules the dismiss for
                // about 3 seconds.
                Flowable.intervalRange(0, seconds,
                        0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> tv_timer.setText(String.valueOf(seconds - aLong)))
                        .doOnComplete(() -> {
                            // Runs on the main thread after observeOn, so this Handler posts the
                            // dismiss to the main looper.
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(() -> {
                                timerDialog.dismiss();
                            }, 1000);
                        }).subscribe();
                return null;
            }));
            return null;
        }).showOnWindow(manager, DialogGravity.CENTER_CENTER, R.style.TopTransAlphaADAnimation);
    }
}
