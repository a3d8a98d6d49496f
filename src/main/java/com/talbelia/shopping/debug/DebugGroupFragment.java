/*
 * Builds a debug screen that shows five placeholder groups of ten items each in a three-column
 * grid through YearCateGroupAdapter. initView creates the placeholder data and the adapter. It
 * also gives the grid a span lookup that asks the adapter for each position's view type, so group
 * rows stretch across every column. The presenter is a ShopCarPresenter built with this fragment,
 * but every ShopCarViewContract.View callback here has an empty body, so nothing passed to them
 * reaches the list.
 */
package com.talbelia.shopping.debug;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talbelia.fastdev.widget.rv.BaseRecyclereView;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.shopcar.ShopCarPresenter;
import com.talbelia.shopping.ui.shopcar.ShopCarViewContract;
import com.shopping.core.base.BaseCoreFragment;
import com.shopping.serviceApi.ShopCarBean;

import java.util.ArrayList;
import java.util.List;

public class DebugGroupFragment extends BaseCoreFragment<ShopCarPresenter, ShopCarViewContract.View>
        implements ShopCarViewContract.View {
    /**
     * Column count of the grid; group rows return this as their span, which makes them fill a
     * whole row.
     */
    public static final int SPAN = 3;

    /**
     * Attaches an empty Bundle as arguments; nothing in this class reads from it.
     */
    public static DebugGroupFragment newInstance() {
        DebugGroupFragment fragment = new DebugGroupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned in initView from R.id.rv, so it is null until initView has run.
     */
    BaseRecyclereView recyclerView;

    @Override
    public ShopCarPresenter initPresenter() {
        return new ShopCarPresenter(this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        recyclerView = (BaseRecyclereView) findViewById(R.id.rv);
        // Spacing in pixels read from the dimension resource and passed to the decoration that
        // separates cells.
        int space =getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        // Each group and each MonthData is a new empty object, and the adapter's bind methods do
        // nothing, so the grid shows only layout content.
        List<CateGroupData> datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CateGroupData cateGroupData = new CateGroupData();
            cateGroupData.setCateItem(new CateItem());
            List<MonthData> list = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                list.add(new MonthData());
            }
            cateGroupData.setMonthDataList(list);
            datas.add(cateGroupData);
        }
        // Declared final so the anonymous span lookup below can read the adapter's view types.
        final YearCateGroupAdapter adapter = new YearCateGroupAdapter(context,datas);
        // A vertical grid of SPAN columns that is not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, SPAN, LinearLayoutManager.VERTICAL,false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                // group headers take the full row
                if (itemViewType == YearCateGroupAdapter.TYPE_GROUP) {
                    return SPAN;
                }
                // Any non-group type takes one column; with SPAN 3, a group's ten children fill
                // rows of 3, 3, 3 and 1, and the next header cannot fit in the two free columns,
                // so it starts a new row.
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_group;
    }

    /**
     * The lifecycle, event and theme hooks below are empty; all setup happens in initView.
     */
    @Override
    public void onFragmentFirstVisible() {
    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void recvRxEvents(Object object) {
    }

    @Override
    protected void renderTheme() {
    }

    @Override
    public void render() {
    }

    /**
     * Empty: data passed here is ignored, and the list only ever holds the placeholder groups
     * built in initView.
     */
    @Override
    public void refreshShopCarData(List<ShopCarBean> shopCarBeans) {

    }

    @Override
    public void notFoundShopCarData() {

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }

    @Override
    public void notifyLoadingDataStartd() {

    }

    @Override
    public void notifyLoadingDataFailed() {

    }

    @Override
    public void loadComplete() {

    }
}
