/*
 * Fetches product details and adds products to the cart for the detail screen, reporting back only
 * through ViewContract.View callbacks. getGoodsInfo shows a loading state, and on success splits
 * the GoodsInfoBean into rule, banner, attribute, comment and description parts for the view.
 * addShopCar sends the item to the server when the user is logged in and otherwise stores it
 * through the user manager. In both cases it pairs showAddShopCarLoading with a later
 * hideAddShopCarLoading.
 */
package com.talbelia.shopping.ui.productDetail;

import android.content.Context;
import android.util.Log;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.helper.GsonHelper;
import com.talbelia.fastdev.mvp.BasePresenter;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.core.user.BaseUserManager;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.AddShopCarResult;
import com.shopping.serviceApi.GoodsInfoBean;
import com.shopping.serviceApi.GoodsItemBean;
import com.shopping.serviceApi.ShopCarBean;

import java.util.ArrayList;
import java.util.List;

public class Presenter extends BasePresenter<ViewContract.Model, ViewContract.View> implements ViewContract.Model {
    private BaseUserManager userManager;
    private Context context;
    public Presenter(ViewContract.View mContractView) {
        super(mContractView);
        // The user manager is taken once at construction, but isLogin is checked on each
        // addShopCar call, so a login made after the screen opened still takes effect.
        userManager = UserManager.getDefault();
        context = ContextHolder.getContext();
    }
    @Override
    public void start() {

    }
    @Override
    public void getGoodsInfo(long productID) {
        ServiceApiManager.getInstance().getGoodsInfo(productID, new HttpRequestCallback<GoodsInfoBean>() {
            @Override
            public void requesting() {
                mContractView.showLoading("");
            }
            @Override
            public void requestSuccess(GoodsInfoBean data) {
                mContractView.dismissLoading();
                List<String> banners = data.getBanners();
                List<String> comment = data.getComment();
                List<String> desciption = data.getDesciption();
                GoodsItemBean commodity = data.getGoodsInfos();
                // The server supplies one spec string, which is wrapped in a one-element list, so
                // the rule dialog gets exactly one option; for example, spec "500g" becomes
                // ["500g"].
                String rule = commodity.getSpec();
                List<String> ruleList = new ArrayList<>();
                ruleList.add(rule);
                // renderRule runs first, and renderGoodsAttr runs before the comment and
                // description renders; the view stores the GoodsItemBean in renderGoodsAttr, and
                // later purchase and cart actions use that stored bean.
                mContractView.renderRule(ruleList);
                mContractView.renderBanner(banners);
                mContractView.renderGoodsAttr(commodity);
                mContractView.renderComment(comment);
                mContractView.renderGoodsDesc(desciption);
            }
            @Override
            public void requestError(int code, String msg) {
                mContractView.dismissLoading();
                mContractView.showError(code, msg);
            }
        });
    }

    @Override
    public void addShopCar(GoodsItemBean goodsItemBean) {
        mContractView.showAddShopCarLoading();
        ShopCarBean shopCarBean = new ShopCarBean();
        shopCarBean.setItemBaseInfo(goodsItemBean);
        // The goods id is what the server receives, always with a quantity of 1.
        long optionChecked = goodsItemBean.getId();//选中的产品类型
        if (userManager.isLogin()) {
            ServiceApiManager.getInstance().addShopCarData(optionChecked, 1, new HttpRequestCallback<AddShopCarResult>() {
                @Override
                public void requesting() {

                }
                @Override
                public void requestSuccess(AddShopCarResult data) {
                    // Both outcomes hide the loading dialog that was opened at the start of
                    // addShopCar.
                    mContractView.hideAddShopCarLoading();
                    mContractView.addShopCarSuccess();
                }
                @Override
                public void requestError(int code, String msg) {
                    mContractView.hideAddShopCarLoading();
                    mContractView.showError(code, msg);
                }
            });
        } else {//未登录：将选的商品保存到本地
            // Offline path: success is reported right after the local save, without waiting on any
            // request.
            userManager.addShopCar(shopCarBean);
            mContractView.addShopCarSuccess();
            List<ShopCarBean> shopCarBeans = userManager.getShopCarData();
            Log.i(TAG, "getShopCarData:" + GsonHelper.toJsonString(shopCarBeans));
            // The full local cart list and its size go to the view; for example, three stored
            // entries give size 3.
            mContractView.callbackShopCarSize(shopCarBeans, shopCarBeans.size());
            // Unlike the server path, hiding is delayed by 1000 ms through weakHandler, so the
            // wait dialog stays up for a second after success was reported.
            weakHandler.postDelayed(() -> mContractView.hideAddShopCarLoading(), 1000);
        }
    }
}
