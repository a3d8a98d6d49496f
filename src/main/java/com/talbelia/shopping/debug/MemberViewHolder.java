/*
 * Holds one child cell view inflated by YearCateGroupAdapter; it stores no extra fields.
 */
package com.talbelia.shopping.debug;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    public MemberViewHolder(View itemView) {
        super(itemView);

    }
}
