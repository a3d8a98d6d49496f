/*
 * The contract between HomeFragment and HomePagePresenter. The presenter implements Model to fetch
 * a page and drives View, which builds the home list one section at a time.
 */
package com.talbelia.shopping.ui.mainFrame;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.mvp.IModel;
import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

public interface HomePageViewContract {

    /**
     * The render methods are called in the order declared here. Each run ends with
     * notifyDataChange, notFoundData or homeDataError.
     */
    interface View extends IContractView {

        void loadingHomeData();

        void clearData();

        void renderBanner(List<GoodsItemBean> bannerList);

        void renderTodayRecommend(List<GoodsItemBean> todayRecommandList);

        void renderDailyDiscoveryCate();

        void renderDailyDiscovery(List<GoodsItemBean> discovyList);

        void renderFeaturedRecommendedCate();

        void renderFeaturedRecommended(List<GoodsItemBean> recommendList);

        void notifyDataChange();

        void notFoundData();

        void homeDataError();
    }

    interface Model extends IModel {

        void getProductList(final int page);

        void debugMode();
    }
}
