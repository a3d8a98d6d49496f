/*
 * Shows a list of SelectBean entries in a dialog anchored to a view and reports which entry the
 * user tapped. Callers chain Builder setters, call create() to bind the builder to its
 * ListSelectDialog, then call show(), which reads every setting back through the builder, so
 * create() must come first. Each row shows the entry's name and, for the selected entry, a
 * checkbox icon from the theme. A tap clears all flags, marks the tapped entry, refreshes the
 * list, and 250 ms later hands the entry's name to the select callback and dismisses the dialog;
 * show and dismiss events go to the builder's DialogShowDismissListener.
 */
package com.shopping.core.dialogFactory;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelia.apemancore.rv.SuperAdapter;
import com.talbelia.apemancore.sliderPicker.SliderPickerRecyclerView;
import com.ly.genjidialog.GenjiDialog;
import com.ly.genjidialog.extensions.DialogExtensionKt;
import com.ly.genjidialog.listener.DialogShowOrDismissListener;
import com.ly.genjidialog.other.DialogGravity;
import com.ly.genjidialog.other.ViewHolder;
import com.shopping.core.R;
import com.shopping.core.ThemeBuilder;
import com.shopping.core.callback.DialogShowDismissListener;
import com.shopping.core.dataModel.SelectBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ListSelectDialog {

    /**
     * Set by Builder.create(); show() reads every option through it and fails with a
     * NullPointerException if create() was not called.
     */
    public Builder builder;
    /**
     * Used both as the log tag and as the key under which the show and dismiss hooks are
     * registered.
     */
    String TAG = ListSelectDialog.class.getSimpleName();
    /**
     * Holds the dialog returned by showOnView, which show() also returns.
     */
    public GenjiDialog tipsDialog;
    public SliderPickerRecyclerView rv_list;
    public SuperAdapter superAdapter;
    /**
     * Reassigned each time a row is bound, so it refers to the checkbox of the most recently bound
     * row, not of the selected one.
     */
    public ImageView iv_checkbox;

    /**
     * Builds and displays a new dialog on every call; the lambda sets the options and registers
     * the view, key and show/dismiss callbacks before showOnView displays it.
     */
    public GenjiDialog show() {
        tipsDialog = DialogExtensionKt.newGenjiDialog((options, dialog) -> {
            // Captured for the layout manager and for the title_camera string compared during row
            // binding.
            Context context = builder.getContext();
            options.setLayoutId(R.layout.dialog_list);
            options.setWidth(builder.getDialogWidth());
            options.setHeight(builder.getDialogHeight());
            options.setUnLeak(false);
            // The click, outside-cancel and touch-cancel options all follow the builder's dismiss
            // flag, which defaults to false.
            options.setCanClick(builder.isDismiss());
            options.setOutCancel(builder.isDismiss());
            options.setTouchCancel(builder.isDismiss());
            DialogExtensionKt.convertListenerFun(options, new Function2<ViewHolder, GenjiDialog, Unit>() {
                @Override
                public Unit invoke(ViewHolder viewHolder, GenjiDialog genjiDialog) {
                    // Runs with the inflated dialog_list layout and wires the list and its
                    // adapter.
                    rv_list = viewHolder.getView(R.id.rv_list);
                    // The cast requires the list's parent in dialog_list to be a LinearLayout; the
                    // list then gets the same pixel width and height as the dialog options.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv_list.getLayoutParams();
                    layoutParams.width = builder.getDialogWidth();
                    layoutParams.height = builder.getDialogHeight();
                    rv_list.setLayoutParams(layoutParams);
                    // Vertical and not reversed, so entries run top to bottom in listData order.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    rv_list.setLayoutManager(linearLayoutManager);
                    // listData must be non-null because its size() is read here; each row is
                    // inflated from item_dialog_listselect and bound by the listener below.
                    superAdapter = SuperAdapter.Companion.create(builder.getListData(), builder.getListData().size(), 1, R.layout.item_dialog_listselect, new SuperAdapter.OnViewLoadedListener() {
                        @Override
                        public void onViewLoaded(View view, Object data) {
                            // Binds one row: name text, divider visibility and checkbox state from
                            // the bean's select flag.
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            iv_checkbox = view.findViewById(R.id.iv_checkbox);
                            View line=view.findViewById(R.id.line);
                            SelectBean selectBean = (SelectBean) data;
                            String name = selectBean.name;
                            // The divider is hidden only on the row whose name equals the
                            // title_camera string and shown on all others; name must be non-null
                            // or equals() throws.
                            if(name.equals(context.getString(R.string.title_camera))){
                                line.setVisibility(View.GONE);
                            }else {
                                line.setVisibility(View.VISIBLE);
                            }
                            tv_name.setText(name);
                            // Both branches set visibility on every bind because RecyclerView
                            // reuses row views; selected rows also get the theme's selected icon.
                            if (selectBean.select) {
                                iv_checkbox.setImageResource(ThemeBuilder.Companion.getInstance().getCheckboxSelectedResId());
                                iv_checkbox.setVisibility(View.VISIBLE);
                            } else {
                                iv_checkbox.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onViewClicked(View view, Object data, int position) {
                            // Clearing every flag before setting index position keeps at most one entry
                            // selected. This assumes the adapter index position matches listData.
                            for (SelectBean selectBean : builder.getListData()) {
                                selectBean.select = false;
                            }
                            // The name reported later comes from the tapped row's data, while the
                            // flag is set by position in listData.
                            SelectBean selectBean = (SelectBean) data;
                            builder.getListData().get(position).select = true;
                            // Rebinds every row so only the newly flagged entry shows its
                            // checkbox.
                            superAdapter.notifyDataSetChanged();
                            // A Handler built with no Looper argument uses the calling thread's
                            // looper, here the UI thread that delivered the click; the 250 ms
                            // delay keeps the updated checkmark visible before the callback fires
                            // and the dialog closes.
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(() -> {
                                // The select callback must be set or this throws when the delayed
                                // task runs; dialog is the GenjiDialog handed to the builder
                                // lambda.
                                builder.getDialogSelectCallback().onSelectCallback(selectBean.name);
                                dialog.dismiss();
                            }, 250);

                        }
                    });
                    rv_list.setAdapter(superAdapter);
                    return null;
                }
            });
            // Returning false for every key leaves all key events, back included, to the dialog's
            // default handling.
            DialogExtensionKt.onKeyListenerForOptions(options, new Function2<Integer, KeyEvent, Boolean>() {
                @Override
                public Boolean invoke(Integer keyCode, KeyEvent keyEvent) {

                    return false;
                }
            });

            // Both hooks call the builder's DialogShowDismissListener without a null check, so one
            // must be set before show().
            DialogExtensionKt.addShowDismissListener(options, TAG, new Function1<DialogShowOrDismissListener, Unit>() {
                @Override
                public Unit invoke(DialogShowOrDismissListener dialogShowOrDismissListener) {
                    dialogShowOrDismissListener.onAddDialogShow(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            Log.i(TAG, "onAddDialogShow");
                            builder.getDialogShowDismissListener().onDialogShow();
                            return null;
                        }
                    });

                    dialogShowOrDismissListener.onAddDialogDismiss(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            Log.i(TAG, "onAddDialogDismiss");
                            builder.getDialogShowDismissListener().onDialogDismiss();
                            return null;
                        }
                    });
                    return null;
                }
            });
            return null;
        }).showOnView(builder.getFragmentManager(), builder.getTargetView(), DialogGravity.CENTER_BOTTOM, R.style.AlphaEnterExitAnimation);
        return tipsDialog;

    }



    /**
     * Fluent configuration for one ListSelectDialog: each setter returns this, and the dialog
     * instance is created along with the builder, so repeated create() calls return the same
     * object.
     */
    public static class Builder {
        Context context;
        View targetView;
        List<SelectBean> listData;
        FragmentManager fragmentManager;
        /**
         * Pixel sizes used for the dialog options and the list's layout params; both default to 0
         * when never set.
         */
        int dialogWidth;
        int dialogHeight;
        /**
         * The default of false keeps taps and outside touches from cancelling the dialog.
         */
        boolean dismiss = false;
        private DialogSelectCallback dialogSelectCallback;
        DialogShowDismissListener dialogShowDismissListener;
        ListSelectDialog listSelectDialog = new ListSelectDialog();

        public DialogShowDismissListener getDialogShowDismissListener() {
            return dialogShowDismissListener;
        }

        public Builder setDialogShowDismissListener(DialogShowDismissListener dialogShowDismissListener) {
            this.dialogShowDismissListener = dialogShowDismissListener;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public View getTargetView() {
            return targetView;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public List<SelectBean> getListData() {
            return listData;
        }

        public Builder setListData(List<SelectBean> listData) {
            this.listData = listData;
            return this;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public int getDialogWidth() {
            return dialogWidth;
        }

        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public int getDialogHeight() {
            return dialogHeight;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public boolean isDismiss() {
            return dismiss;
        }

        public Builder setDismiss(boolean dismiss) {
            this.dismiss = dismiss;
            return this;
        }

        public DialogSelectCallback getDialogSelectCallback() {
            return dialogSelectCallback;
        }

        public Builder setDialogSelectCallback(DialogSelectCallback dialogSelectCallback) {
            this.dialogSelectCallback = dialogSelectCallback;
            return this;
        }

        /**
         * Receives the name of the entry the user tapped, 250 ms after the tap.
         */
        public interface DialogSelectCallback {
            void onSelectCallback(String name);
        }

        public ListSelectDialog create() {
            listSelectDialog.builder = this;
            return listSelectDialog;
        }

    }
}
