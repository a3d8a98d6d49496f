/*
 * Builds and shows a full-width bottom sheet offering three avatar actions, and reports the choice
 * through OnClickListenerCallback. A new GenjiDialog is built on every show; the chosen flag is
 * shared between the three row listeners and the dismiss listener. A row tap sets the flag, then
 * dismisses, then calls back, so the dismiss listener reports onCancel only when the dialog closed
 * without a tap.
 */
package com.shopping.core.dialogFactory;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.genjidialog.GenjiDialog;
import com.ly.genjidialog.extensions.DialogExtensionKt;
import com.ly.genjidialog.other.DialogGravity;
import com.shopping.core.R;
import com.talbelia.fastdev.helper.DisplayHelper;

/**
 * Bottom dialog for changing the avatar: take a photo, choose from the album, or cancel. Back or a
 * touch outside the dialog also counts as cancel.
 */
public class UpdateAvatorDialog {
    String TAG = UpdateAvatorDialog.class.getSimpleName();
    /**
     * Holds the dialog of the latest show call.
     */
    GenjiDialog avatorDialog;
    /**
     * Set once a row was tapped, so the dismiss that follows does not count as cancel.
     */
    boolean chosen;

    public void show(Context context, FragmentManager manager, OnClickListenerCallback callback) {
        // The flag is reset for each show, because this object and its field are reused across
        // shows.
        chosen = false;
        avatorDialog = DialogExtensionKt.newGenjiDialog((options, dialog) -> {
            options.setLayoutId(R.layout.dialog_update_avator);
            options.setWidth(DisplayHelper.getScreenWidth(context));
            options.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            options.setUnLeak(false);
            options.setCanClick(false);
            options.setOutCancel(true);
            options.setTouchCancel(true);
            // The rows are looked up and wired each time the layout is converted into views.
            DialogExtensionKt.convertListenerFun(options, (holder, genjiDialog) -> {
                TextView tv_take_photo = holder.getView(R.id.tv_take_photo);
                TextView tv_album = holder.getView(R.id.tv_album);
                TextView tv_cancel = holder.getView(R.id.tv_cancel);
                tv_take_photo.setOnClickListener(v -> {
                    // The flag is set before dismiss(), so whenever the dismiss listener runs it
                    // finds the tap recorded and adds no second callback.
                    chosen = true;
                    genjiDialog.dismiss();
                    callback.onTakePhoto();
                });
                tv_album.setOnClickListener(v -> {
                    chosen = true;
                    genjiDialog.dismiss();
                    callback.onChooseAlbum();
                });
                tv_cancel.setOnClickListener(v -> {
                    chosen = true;
                    genjiDialog.dismiss();
                    callback.onCancel();
                });
                // The lambdas implement Kotlin functions returning Unit, so Java must return null.
                return null;
            });
            // TAG serves as the key under which this show/dismiss listener is registered.
            DialogExtensionKt.addShowDismissListener(options, TAG, listener -> {
                listener.onAddDialogDismiss(() -> {
                    if (!chosen) {
                        // Setting the flag here means a repeated dismiss notification for the same
                        // show does not report cancel again.
                        chosen = true;
                        callback.onCancel();
                    }
                    return null;
                });
                return null;
            });
            return null;
        }).showOnWindow(manager, DialogGravity.CENTER_BOTTOM, R.style.BottomTransAlphaAcceAnimation);
    }

    /**
     * Each show reports the tapped row, or onCancel when the dialog is dismissed any other way.
     */
    public interface OnClickListenerCallback {
        void onTakePhoto();

        void onChooseAlbum();

        void onCancel();
    }
}
