package com.shopping.core.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.fastdev.widget.multview.LoadingMultView;
import com.talbelia.fastdev.widget.multview.TipsMultView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Screen showing one list, the activity twin of BaseCoreRlfdFragment: the subclass hands over its
 * recycler view, refresh layout and multi-state view; this base sets up the layout manager, items
 * and adapter and the loading / content / empty / error states. The subclass loads the list
 * itself (its render) and sets its own refresh listener.
 */
public abstract class BaseCoreRlfdActivity<P, V extends IContractView, RV extends RecyclerView,
        SRL extends SwipeRefreshLayout, MSV extends BaseMultiStateView> extends BaseCoreActivity<P, V> {

    protected RV recyclerView;
    protected SRL swipeRefreshLayout;
    protected MSV multStateView;
    protected MultiTypeAdapter adapter;
    protected Items items;
    protected LoadingMultView loadingMSVView;
    protected TipsMultView emptyMultView;
    protected TipsMultView errorMultView;

    protected abstract RV registerRecyclerView();

    protected abstract RecyclerView.LayoutManager registerLayoutManager();

    protected abstract SRL registerSwipeRefreshLayout();

    protected abstract MSV registerMultiStateView();

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = registerRecyclerView();
        swipeRefreshLayout = registerSwipeRefreshLayout();
        multStateView = registerMultiStateView();
        recyclerView.setLayoutManager(registerLayoutManager());
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        loadingMSVView = multStateView.getLoadingView();
        emptyMultView = multStateView.getEmptyView();
        errorMultView = multStateView.getErrorView();
    }

    protected void setSwipeToRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Redraws the list and shows it, or the empty view when there is nothing in it.
     */
    protected void notifyLoadingFinished() {
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            setMultEmpty();
        } else {
            setMultContent();
        }
    }

    protected void setMultLoading() {
        multStateView.setViewState(BaseMultiStateView.STATE_LOADING);
    }

    protected void setMultContent() {
        multStateView.setViewState(BaseMultiStateView.STATE_CONTENT);
    }

    protected void setMultEmpty() {
        multStateView.setViewState(BaseMultiStateView.STATE_EMPTY);
    }

    protected void setMultError() {
        multStateView.setViewState(BaseMultiStateView.STATE_ERROR);
    }
}
