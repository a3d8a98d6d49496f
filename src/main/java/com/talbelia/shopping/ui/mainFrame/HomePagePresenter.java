/*
 * Loads one page of home data through ServiceApiManager and turns the response into an ordered
 * series of View calls. The requesting callback resets the view on page 1. requestSuccess adds
 * each non-empty section in a fixed order and then signals completion, and requestError switches
 * the view to its error state. mContractView, from BasePresenter, receives every result.
 */
package com.talbelia.shopping.ui.mainFrame;

import android.content.Context;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.mvp.BasePresenter;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.GoodsItemBean;
import com.shopping.serviceApi.HomeData;

import java.util.List;

public class HomePagePresenter extends BasePresenter<HomePageViewContract.Model, HomePageViewContract.View> implements HomePageViewContract.Model {

    private Context context;

    public HomePagePresenter(HomePageViewContract.View contractView) {
        super(contractView);
        context = ContextHolder.getContext();
    }

    @Override
    public void start() {

    }

    @Override
    public void getProductList(final int page) {
        ServiceApiManager.getInstance().getHomeData(page, new HttpRequestCallback<HomeData>() {

            @Override
            public void requestSuccess(HomeData data) {

                List<GoodsItemBean> bannerArray = data.getBannerArray();
                List<GoodsItemBean> todayRecommand = data.getTodayRecommand();
                List<GoodsItemBean> dailyDiscovery = data.getDailyDiscovery();
                List<GoodsItemBean> chooseRecomand = data.getFeaturedRecommended();
                //下拉无新的数据
                if (page == 1 && (bannerArray == null || bannerArray.size() == 0)) {
                    mContractView.notFoundData();
                    return;
                }
                // Each section is added only when its list is non-null and non-empty, and this
                // order fixes the row order. For example, banners plus featured items with the
                // other lists empty yields banner, featured header, featured list.
                if (bannerArray != null && bannerArray.size() > 0) {
                    mContractView.renderBanner(bannerArray);
                }
                if (todayRecommand != null && todayRecommand.size() > 0) {
                    mContractView.renderTodayRecommend(todayRecommand);
                }
                if (dailyDiscovery != null && dailyDiscovery.size() > 0) {
                    mContractView.renderDailyDiscoveryCate();
                    mContractView.renderDailyDiscovery(dailyDiscovery);
                }
                if (chooseRecomand != null && chooseRecomand.size() > 0) {
                    mContractView.renderFeaturedRecommendedCate();
                    mContractView.renderFeaturedRecommended(chooseRecomand);
                }
                mContractView.notifyDataChange();
            }

            @Override
            public void requestError(int errCode, String errorMessage) {
                mContractView.homeDataError();
            }

            @Override
            public void requesting() {
                // Only page 1 clears the list, so later pages append their sections below the
                // existing rows.
                if (page == 1) {
                    mContractView.clearData();
                    mContractView.loadingHomeData();
                }
            }
        });

    }

    @Override
    public void debugMode() {
    }
}
