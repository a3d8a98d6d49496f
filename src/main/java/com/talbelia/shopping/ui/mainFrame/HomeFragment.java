/*
 * The home tab, showing a vertical list of sections that HomePagePresenter fills through the
 * HomePageViewContract.View callbacks. loadData shows the loading state and asks the presenter for
 * a page. The presenter's callbacks then clear the inherited items list or append to it, one
 * section model per call in display order, and end by finishing the load or showing the error
 * view. Each model class is drawn by the binder registered for it in initView.
 */
package com.talbelia.shopping.ui.mainFrame;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.talbelia.fastdev.helper.DisplayHelper;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.fastdev.widget.multview.MultViewEventsListener;
import com.talbelia.fastdev.widget.refresh.BaseSwipeRefreshLayout;
import com.talbelia.fastdev.widget.rv.BaseRecyclereView;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.model.BannerModel;
import com.talbelia.shopping.ui.model.CategoryModel;
import com.talbelia.shopping.ui.model.ChooseRecomandModel;
import com.talbelia.shopping.ui.model.DayFoundModel;
import com.talbelia.shopping.ui.model.RecommandCateModel;
import com.talbelia.shopping.ui.model.TodayRecommendModel;
import com.talbelia.shopping.ui.viewBinder.BannerViewBinder;
import com.talbelia.shopping.ui.viewBinder.DailyFoundCateroyViewBinder;
import com.talbelia.shopping.ui.viewBinder.FeatureRecmdViewBinder;
import com.talbelia.shopping.ui.viewBinder.RecommendCateroyViewBinder;
import com.talbelia.shopping.ui.viewBinder.TodayFoundViewBinder;
import com.talbelia.shopping.ui.viewBinder.TodayRecommandItemViewBinder;
import com.shopping.core.base.BaseCoreRlfdFragment;
import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

public class HomeFragment
        extends BaseCoreRlfdFragment<HomePagePresenter, HomePageViewContract.View,
        BaseRecyclereView,
        BaseSwipeRefreshLayout,
        BaseMultiStateView> implements HomePageViewContract.View {
    /**
     * HomeFragment_ViewBinding fills these four fields and assigns them directly, so they cannot
     * be made private.
     */
    LinearLayout statusView;
    BaseMultiStateView multiStateView;
    BaseSwipeRefreshLayout swipe_refresh_layout;
    BaseRecyclereView recyclereView;


    static final String TAG = "HomeFragment";

    /**
     * newInstance constructor for creating fragment with arguments
     */
    public static HomeFragment newInstance() {
        // Attaching an empty bundle means getArguments() returns a bundle rather than null.
        HomeFragment pageFragment = new HomeFragment();
        Bundle args = new Bundle();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    protected BaseRecyclereView registerRecyclerView() {
        return recyclereView;
    }

    @Override
    protected RecyclerView.LayoutManager registerLayoutManager() {
        // A top-to-bottom list that is not reversed.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected BaseSwipeRefreshLayout registerSwipeRefreshLayout() {
        return swipe_refresh_layout;
    }

    @Override
    protected BaseMultiStateView registerMultiStateView() {
        return multiStateView;
    }

    @Override
    protected void renderTheme() {

    }

    @Override
    public void initView(View fragmentRootView, Bundle savedInstanceState) {
        super.initView(fragmentRootView, savedInstanceState);
        // The pull gesture is turned off, so the refresh listener below runs only if something
        // re-enables it.
        setSwipeToRefreshEnabled(false);
        // The status strip gets exactly the system status bar height and a transparent background,
        // so the content laid out under it starts below the bar.
        statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        statusView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                DisplayHelper.getStatusBarHeight(context)));
        // recyclerView, swipeRefreshLayout and adapter are inherited fields, not the bound
        // recyclereView or swipe_refresh_layout of this class.
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

        // The listener only hides the spinner after 1000 ms through weakHandler. It neither calls
        // loadData nor the presenter.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            weakHandler.postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 1000);
        });
        initMultView();
        // A successful page adds at most one model of each of these six classes, so one page
        // yields at most six rows.
        adapter.register(BannerModel.class, new BannerViewBinder());
        adapter.register(TodayRecommendModel.class, new TodayRecommandItemViewBinder());
        adapter.register(CategoryModel.class, new DailyFoundCateroyViewBinder());
        adapter.register(DayFoundModel.class, new TodayFoundViewBinder());
        adapter.register(RecommandCateModel.class, new RecommendCateroyViewBinder());
        adapter.register(ChooseRecomandModel.class, new FeatureRecmdViewBinder());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData(boolean isRefresh, int loadPage) {
        Log.i(TAG, "clear:" + isRefresh + " loadPage:" + loadPage);
        // The loading state is shown here before the request. On page 1 the presenter's requesting
        // callback shows it again through loadingHomeData.
        setMultLoading();
        mPresenter.getProductList(loadPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePagePresenter initPresenter() {
        return new HomePagePresenter(this);
    }

    @Override
    public void recvRxEvents(Object object) {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void netReConnected(int netType, String changeDesc) {

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public void onFragmentFirstVisible() {

    }

    protected void initMultView() {
        // A transparent loading background lets the screen behind the list show through while
        // waiting.
        loadingMSVView.setLoadingBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        // The empty and error views show only an image, with no tip text and no action button.
        // Their refresh and action callbacks do nothing, so tapping them does not reload.
        emptyMultView.setTipText("").setActionText(null).setTipsImage(R.drawable.viewstate_empty_shop).setTipTextColor(ContextCompat.getColor(context, R.color.white)).setMultViewEventsListener(new MultViewEventsListener() {
            @Override
            public void onEventRefresh() {
            }

            @Override
            public void onClickAction() {
            }
        });
        errorMultView.setTipText("").setActionText(null).setTipsImage(R.drawable.neterror).setTipTextColor(ContextCompat.getColor(context, R.color.theme_text_color)).setMultViewEventsListener(new MultViewEventsListener() {
            @Override
            public void onEventRefresh() {
            }

            @Override
            public void onClickAction() {

            }
        });

    }

    @Override
    public void loadingHomeData() {
        setMultLoading();
    }

    @Override
    public void clearData() {
        // The presenter calls this only for page 1, from its requesting callback. Page 1 therefore
        // replaces the list, while later pages append below the earlier rows.
        items.clear();
    }

    @Override
    public void renderBanner(List<GoodsItemBean> bannerList) {
        // The whole banner list goes into one model, giving a single carousel row.
        BannerModel bannerModel = new BannerModel();
        bannerModel.setBanaerList(bannerList);
        items.add(bannerModel);
    }

    @Override
    public void renderTodayRecommend(List<GoodsItemBean> todayRecommandList) {
        TodayRecommendModel recommendModel = new TodayRecommendModel();
        // Only the first item is shown. The list must be non-empty, which the presenter checks
        // before calling this.
        recommendModel.setData(todayRecommandList.get(0));
        items.add(recommendModel);
    }

    @Override
    public void renderDailyDiscoveryCate() {
        // A header row with a fixed title and subtitle. The presenter adds it just before the
        // daily discovery row.
        CategoryModel cateModel = new CategoryModel("每日发现", "优惠享不停");
        items.add(cateModel);
    }

    @Override
    public void renderDailyDiscovery(List<GoodsItemBean> discovyList) {
        DayFoundModel dayFoundModel = new DayFoundModel();
        dayFoundModel.setDayFoundList(discovyList);
        items.add(dayFoundModel);
    }

    @Override
    public void renderFeaturedRecommendedCate() {
        // The header row added just before the featured list row.
        RecommandCateModel recommandCateModel = new RecommandCateModel("精选推荐", "高选品质");
        items.add(recommandCateModel);
    }

    @Override
    public void renderFeaturedRecommended(List<GoodsItemBean> recommendList) {
        ChooseRecomandModel chooseRecomandModel = new ChooseRecomandModel();
        chooseRecomandModel.setChooseRecomandList(recommendList);
        items.add(chooseRecomandModel);
    }

    @Override
    public void notifyDataChange() {
        // Called once every non-empty section has been appended, handing completion back to the
        // base class.
        notifyLoadingFinished();
    }

    @Override
    public void notFoundData() {
        // With page 1 and no banners, the presenter renders no section, so this finishes loading
        // over whatever clearData left behind.
        notifyLoadingFinished();
    }

    @Override
    public void homeDataError() {
        // A failed request switches to the error view set up in initMultView and leaves items
        // unchanged.
        setMultError();
    }
}
