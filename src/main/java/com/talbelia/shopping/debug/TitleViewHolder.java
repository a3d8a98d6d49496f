/*
 * Holds a group header view inflated from layout_category; it adds no fields.
 */
package com.talbelia.shopping.debug;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TitleViewHolder(View view) {
        super(view);
    }
}
