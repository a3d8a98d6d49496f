/*
 * Shows a ChooseRecomandModel's goods list as a nested RecyclerView inside one outer row. The
 * first bind of a holder sets up a one-column grid, fixed size, nested scrolling turned off, a
 * spacing decoration and a FeaturedRecommendAdapter holding the list. Later binds reuse that
 * adapter, swap in the new list and refresh every item.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.adapter.FeaturedRecommendAdapter;
import com.talbelia.shopping.ui.model.ChooseRecomandModel;
import com.talbelia.shopping.widget.GridSpaceItemDecoration;
import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FeatureRecmdViewBinder extends ItemViewBinder<ChooseRecomandModel, FeatureRecmdViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ChooseRecomandModel model) {
        holder.render(model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        public void render(@NonNull ChooseRecomandModel model) {
            List<GoodsItemBean> chooseRecomandList = model.getChooseRecomandList();
            // A null adapter marks a new holder, so setup runs once per holder. Repeating it would
            // stack another spacing decoration on every bind.
            if (recyclerView.getAdapter() == null) {
                Context context = itemView.getContext();
                // One span, vertical orientation, not reversed. This is effectively a vertical
                // list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setHasFixedSize(true);
                // With nested scrolling off, scroll gestures go to the outer list rather than
                // being shared with this inner one.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(1, 15, 15));
                FeaturedRecommendAdapter favorateAdapter = new FeaturedRecommendAdapter(context);
                favorateAdapter.setData(chooseRecomandList);
                recyclerView.setAdapter(favorateAdapter);
            } else {
                // A recycled holder may still show another row's list, so the list is replaced and
                // a full refresh follows.
                FeaturedRecommendAdapter favorateAdapter = (FeaturedRecommendAdapter) recyclerView.getAdapter();
                favorateAdapter.getDataList();
                favorateAdapter.setData(chooseRecomandList);
                favorateAdapter.notifyDataSetChanged();
            }
        }
    }
}
