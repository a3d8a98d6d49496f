package com.shopping.core.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.fastdev.widget.multview.LoadingMultView;
import com.talbelia.fastdev.widget.multview.TipsMultView;
import com.talbelia.fastdev.widget.rv.LoadMoreDelegate;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Fragment showing one list: the subclass hands over its recycler view, refresh layout and
 * multi-state view; this base sets up the layout manager, items and adapter, pull-to-refresh
 * (loadData(true, 1)), load-more (loadData(false, next page) unless a load runs or the end was
 * reached) and the loading / content / empty / error states. The default render is the first
 * load.
 */
public abstract class BaseCoreRlfdFragment<P, V extends IContractView, RV extends RecyclerView,
        SRL extends SwipeRefreshLayout, MSV extends BaseMultiStateView> extends BaseCoreFragment<P, V> {

    protected RV recyclerView;
    protected SRL swipeRefreshLayout;
    protected MSV multStateView;
    protected MultiTypeAdapter adapter;
    protected Items items;
    protected LoadingMultView loadingMSVView;
    protected TipsMultView emptyMultView;
    protected TipsMultView errorMultView;

    private boolean loading;
    private boolean loadmoreEnd;
    private int currentPage = 1;

    protected abstract RV registerRecyclerView();

    protected abstract RecyclerView.LayoutManager registerLayoutManager();

    protected abstract SRL registerSwipeRefreshLayout();

    protected abstract MSV registerMultiStateView();

    protected abstract void loadData(boolean isRefresh, int page);

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        recyclerView = registerRecyclerView();
        swipeRefreshLayout = registerSwipeRefreshLayout();
        multStateView = registerMultiStateView();
        recyclerView.setLayoutManager(registerLayoutManager());
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            loadmoreEnd = false;
            loadData(true, 1);
        });
        new LoadMoreDelegate(new LoadMoreDelegate.LoadMoreSubject() {
            @Override
            public void onLoadMore() {
                loading = true;
                currentPage++;
                loadData(false, currentPage);
            }

            @Override
            public boolean isLoading() {
                return loading || loadmoreEnd;
            }
        }).attach(recyclerView);
        loadingMSVView = multStateView.getLoadingView();
        emptyMultView = multStateView.getEmptyView();
        errorMultView = multStateView.getErrorView();
    }

    @Override
    public void render() {
        loadData(true, 1);
    }

    protected void setSwipeToRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    protected void setLoadmoreEnd(boolean end) {
        loadmoreEnd = end;
    }

    /**
     * A load runs; the loading view shows while the list is empty.
     */
    protected void notifyLoadingStarted() {
        loading = true;
        if (items.isEmpty()) {
            setMultLoading();
        }
    }

    /**
     * Redraws the list and shows it, or the empty view when there is nothing in it.
     */
    protected void notifyLoadingFinished() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            setMultEmpty();
        } else {
            setMultContent();
        }
    }

    protected void notifyLoadingFailed() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        setMultError();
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
