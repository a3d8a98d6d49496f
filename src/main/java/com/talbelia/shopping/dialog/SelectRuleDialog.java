/*
 * Shows a bottom-anchored, full-screen dialog listing rule strings in a flow layout with single
 * selection, and hands the choice to an EventsListener on confirm. Builder.getRuleList() wraps the
 * builder's strings in fresh unselected SelectBean objects each time the layout is bound. A
 * RuleAdapter renders them, and its select callback records the tapped position and rule, clears
 * all flags, marks one, and redraws. The confirm button passes the dialog and the recorded choice
 * to the listener, which decides whether to dismiss. Touching the background, or pressing Back
 * with dismiss enabled, closes the dialog.
 */
package com.talbelia.shopping.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talbelia.fastdev.helper.DisplayHelper;
import com.talbelia.shopping.R;
import com.talbelia.shopping.widget.MyFlowLayout;
import com.ly.genjidialog.GenjiDialog;
import com.ly.genjidialog.extensions.DialogExtensionKt;
import com.ly.genjidialog.other.DialogGravity;
import com.ly.genjidialog.other.DialogOptions;
import com.ly.genjidialog.other.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * A genji dialog implementation
 *
 */
public class SelectRuleDialog {

    /**
     * Set by Builder.create(); show() needs it for context, rules, listener, fragment manager and
     * the dismiss flag.
     */
    public Builder builder;

    /**
     * Holds the shown dialog so the back-key handler can dismiss it.
     */
    public GenjiDialog tipsDialog;
    /**
     * Reassigned each time the layout is bound and given a fresh RuleAdapter.
     */
    public MyFlowLayout flowLayout;
    /**
     * Reset by each show(). Until a rule is tapped, select_position stays 0 and select_selectRule
     * stays null, and bt_sure passes them on as they are.
     */
    public int select_position;
    public String select_selectRule;

    /**
     * Display the dialog
     */
    public GenjiDialog show() {
        final Context context = builder.getContext();
        // Clears any choice left over from a previous show() of this same instance.
        select_position = 0;
        select_selectRule = null;
        tipsDialog = DialogExtensionKt.newGenjiDialog((DialogOptions options, GenjiDialog dialog) -> {
            options.setLayoutId(R.layout.dialog_select_rule);
            options.setWidth(DisplayHelper.getScreenWidth(context));
            options.setHeight(DisplayHelper.getScreenHeight(context));
            options.setUnLeak(false);
            // Unlike the privacy dialog, all three flags are true here, and the root touch
            // listener below dismisses.
            options.setCanClick(true);
            options.setOutCancel(true);
            options.setTouchCancel(true);
            DialogExtensionKt.convertListenerFun(options,
                    (ViewHolder holder, GenjiDialog dialog1) -> {
                        flowLayout =  holder.getView(R.id.flowLayout);
                        ConstraintLayout root = holder.getView(R.id.root);

                        Button bt_sure = holder.getView(R.id.bt_sure);
                        // Builds new unselected beans on every call, so no highlight carries over
                        // between shows. The callback below mutates this same list object.
                        List<SelectBean> ruleList = builder.getRuleList();
                        RuleAdapter ruleAdapter = new RuleAdapter(context, ruleList);
                        flowLayout.setAdapter(ruleAdapter);

                        ruleAdapter.setOnSelectCallback(new RuleAdapter.OnSelectCallback() {
                            @Override
                            public void onSelected(int position, String rule) {
                                // Records the choice before redrawing. For example, tapping the
                                // third rule "B" stores position 2 and "B".
                                select_position = position;
                                select_selectRule = rule;
                                // single selection: clear the previous choice first
                                for (SelectBean bean : ruleList) {
                                    bean.setSelected(false);
                                }
                                // Clearing every flag first and then setting one keeps at most one
                                // row highlighted.
                                ruleList.get(position).setSelected(true);
                                ruleAdapter.notifyDataSetChanged();
                            }
                        });

                        // Any touch event that reaches the root dismisses the dialog. Returning
                        // false leaves the event unconsumed.
                        root.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                dialog.dismiss();
                                return false;
                            }
                        });
                        // Confirm does not dismiss by itself. The listener receives the dialog so
                        // it can close it, or keep it open when no rule was chosen.
                        bt_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a tap this passes position 0 and a null rule, the values
                                // reset in show().
                                builder.getEventsListener().selected(dialog,select_position,select_selectRule);

                            }
                        });


                        return null;
                    }
            );
            // Back closes the dialog only when the builder's dismiss flag is true, and it is
            // consumed in either case.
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
            // Shown anchored to the bottom centre, unlike the centred dialogs in this package.
            return null;
        }).showOnWindow(builder.fragmentManager, DialogGravity.CENTER_BOTTOM, R.style.BottomTransAlphaAcceAnimation);
        return tipsDialog;
    }

    /**
     * Alert Dialog Event Trigger
     *
     */
    public interface EventsListener {
        /**
         * Receives the open dialog and the last tapped position and rule, which may be 0 and null
         * if none was tapped.
         */
        void selected(GenjiDialog dialog,int position, String selectRule);
    }

    public static class Builder {
        Context context;
        EventsListener eventsListener;
        FragmentManager fragmentManager;
        boolean dismiss = true;
        SelectRuleDialog selectRuleDialog;
        /**
         * Plain rule strings; they must be set before show(), because getRuleList iterates them
         * without a null check.
         */
        List<String> ruleList;

        public Builder() {
            selectRuleDialog = new SelectRuleDialog();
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
         * Each call yields new beans in input order. For example, ["A","B"] gives two beans, both
         * with selected set to false.
         */
        public List<SelectBean> getRuleList() {
            List<SelectBean> list = new ArrayList<>();
            for (int i = 0; i < ruleList.size(); i++) {
                SelectBean selectBean = new SelectBean();
                selectBean.setRule(ruleList.get(i));
                selectBean.setSelected(false);
                list.add(selectBean);
            }
            return list;
        }

        public Builder setRuleList(List<String> ruleList) {
            this.ruleList = ruleList;
            return this;
        }

        /**
         * Attaches this builder to the instance made in the constructor and returns it.
         */
        public SelectRuleDialog create() {
            selectRuleDialog.builder = this;
            return selectRuleDialog;
        }
    }

}
