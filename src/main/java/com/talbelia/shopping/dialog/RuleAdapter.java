/*
 * Binds a list of SelectBean items to rows that show a rule's text and a selected or normal style.
 * It forwards row taps to an OnSelectCallback. The adapter only renders the selected flags it is
 * given. SelectRuleDialog's callback changes those flags on the shared list and calls
 * notifyDataSetChanged so the rows redraw.
 */
package com.talbelia.shopping.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelia.shopping.R;

import java.util.List;

public class RuleAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so flag changes made by the caller show up on the next
     * redraw.
     */
    private List<SelectBean> data;
    private LayoutInflater mInflater;
    private OnSelectCallback onSelectCallback;


    public RuleAdapter(Context context, List<SelectBean> data) {
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.data.size();
    }

    public Object getItem(int position) {
        return this.data.get(position);
    }

    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Recycled rows reuse the
        // ViewHolder stored in their tag and skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.mInflater.inflate(R.layout.item_select, null);
            holder.root= convertView.findViewById(R.id.root);
            holder.tv_rule = convertView.findViewById(R.id.tv_rule);
            holder.iv_right_select = convertView.findViewById(R.id.iv_right_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SelectBean bean = data.get(position);
        // Both branches set the background and the check icon's visibility. This matters because a
        // recycled row may still carry the other state.
        if (bean.getSelected()) {
            holder.root.setBackground(ContextCompat.getDrawable(convertView.getContext(), R.drawable.getorder_type_corners_8_selected));
            holder.iv_right_select.setVisibility(View.VISIBLE);
            holder.iv_right_select.setImageResource(R.drawable.ic_right_down_select);
        }else{
            holder.iv_right_select.setVisibility(View.GONE);
            holder.root.setBackground(ContextCompat.getDrawable(convertView.getContext(), R.drawable.getorder_type_corners_8_normal));
        }

        holder.tv_rule.setText(bean.getRule());
        // The listener is replaced on every bind, so it always reports this row's current position
        // and rule. A null callback makes taps do nothing.
        holder.root.setOnClickListener((View v) -> {
            if (onSelectCallback!=null){
                onSelectCallback.onSelected(position,bean.getRule());
            }
        });
        return convertView;
    }


    /**
     * Caches the three child views per row; it is attached via setTag and read back on reuse.
     */
    class ViewHolder {
        public FrameLayout root;
        public ImageView iv_right_select;
        public TextView tv_rule;
    }

    /**
     * Gets the single selection callback listener
     *
     * @return
     */
    public OnSelectCallback getOnSelectCallback() {
        return this.onSelectCallback;
    }

    /**
     * Set a single selection callback listener
     *
     * @param onSelectCallback
     */
    public void setOnSelectCallback(OnSelectCallback onSelectCallback) {
        this.onSelectCallback = onSelectCallback;
    }


    /**
     * Notified when a rule item is clicked
     *
     */
    public interface OnSelectCallback {
        /**
         * Use as single selection,work in RadioButton mode
         *
         * @param rule
         */
        void onSelected(int position, String rule);
    }

}
