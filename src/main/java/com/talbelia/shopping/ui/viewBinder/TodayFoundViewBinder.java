/*
 * Binds a DayFoundModel as a single row that holds a horizontal RecyclerView of GoodsItemBean
 * goods. The first bind of a holder builds the inner list with a TodayRecommendAdapter. Later
 * binds of the same recycled holder reuse that adapter and only swap its data, so the inner list's
 * setup runs once per holder.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbelia.fastdev.helper.DisplayHelper;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.adapter.TodayRecommendAdapter;
import com.talbelia.shopping.ui.model.DayFoundModel;
import com.talbelia.shopping.widget.LinearHorzSpacesItemDecoration;
import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class TodayFoundViewBinder extends ItemViewBinder<DayFoundModel, TodayFoundViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DayFoundModel item) {
        holder.render(item);
    }

    // 只在首次绑定时设置Adapter,之后只更新数据并调用notifyDataSetChanged()
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The inner horizontal list from the inflated layout. Whether it has an adapter also shows
         * whether this holder has been set up yet.
         */
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        public void render(DayFoundModel data) {
            List<GoodsItemBean> dayFoundList = data.getDayFoundList();
            // Setup must run only once because addItemDecoration adds another decoration on each
            // call, which would widen the spacing on every rebind. Nested scrolling is turned off
            // so the inner list takes no part in the outer list's nested scroll.
            if (null == recyclerView.getAdapter()) {
                Context context = itemView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                TodayRecommendAdapter recommendAdapter = new TodayRecommendAdapter(context);
                recommendAdapter.setData(dayFoundList);
                recyclerView.addItemDecoration(new LinearHorzSpacesItemDecoration(DisplayHelper.dip2px(context, 3)));
                recyclerView.setAdapter(recommendAdapter);
            } else {
                // This relies on the adapter set in the first branch being a
                // TodayRecommendAdapter. setData followed by notifyDataSetChanged redraws all the
                // inner items for the new model.
                TodayRecommendAdapter recommendAdapter = (TodayRecommendAdapter) recyclerView.getAdapter();
                recommendAdapter.getDataList();
                recommendAdapter.setData(dayFoundList);
                recommendAdapter.notifyDataSetChanged();
            }

        }
    }
}
