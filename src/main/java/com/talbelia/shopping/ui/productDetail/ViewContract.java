/*
 * Declares the contract between a goods detail screen and its data source. Model loads goods
 * information by a numeric id and adds a GoodsItemBean to the shopping cart. View receives banner
 * images, attributes, description images, rules, comments, error codes with messages, cart
 * contents with a size, and add-to-cart loading and success signals.
 */
package com.talbelia.shopping.ui.productDetail;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.mvp.IModel;
import com.shopping.serviceApi.GoodsItemBean;
import com.shopping.serviceApi.ShopCarBean;

import java.util.List;

public interface ViewContract {

    interface Model extends IModel {
        void getGoodsInfo(long goodsId);
        void addShopCar(GoodsItemBean shopInfo);
    }

    interface View extends IContractView {
        void renderBanner(List<String> imgs);

        //render base info
        void renderGoodsAttr(GoodsItemBean bean);

        //render goods desc
        void renderGoodsDesc(List<String> imgs);

        void renderRule(List<String> ruleList);

        void renderComment(List<String> commentList);

        void showError(int errCode,String errMsg);

        void callbackShopCarSize(List<ShopCarBean> shopCars, int size);

        void addShopCarSuccess();
        void showAddShopCarLoading();
        void hideAddShopCarLoading();
    }
}
