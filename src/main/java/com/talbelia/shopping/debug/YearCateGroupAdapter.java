/*
 * Supplies group and child views for the debug grid on top of GroupRecyclerAdapter, which receives
 * the group list. Headers are inflated from layout_category and children from sample_month_item.
 * getChildCount reports the size of each group's MonthData list. Both bind methods are empty, so
 * every cell shows only its layout's static content.
 */
package com.talbelia.shopping.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbelia.shopping.R;

import java.util.List;

public class YearCateGroupAdapter extends GroupRecyclerAdapter<CateGroupData, TitleViewHolder, MemberViewHolder> {
    Context context;
    final LayoutInflater layoutInflater;

    public YearCateGroupAdapter(Context context, List<CateGroupData> dataList) {
        super(dataList);
        this.context = context;
        // The inflater is created once from the context and reused for every view holder.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected TitleViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the view itself; the parent is
        // passed only to supply layout params.
        return new TitleViewHolder(layoutInflater.inflate(R.layout.layout_category, parent, false));
    }

    @Override
    protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.sample_month_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    protected int getChildCount(CateGroupData group) {
        // Throws NullPointerException if a group's MonthData list was never set; the debug
        // fragment sets one on every group.
        return group.getMonthDataList().size();
    }

    @Override
    protected void onBindGroupViewHolder(TitleViewHolder holder, int groupPosition) {

    }

    @Override
    protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {

    }
}
