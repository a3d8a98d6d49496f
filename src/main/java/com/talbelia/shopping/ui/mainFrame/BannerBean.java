/*
 * A banner entry for the XBanner carousel. It supplies its image address either from a direct URL
 * or from a wrapped goods item.
 */
package com.talbelia.shopping.ui.mainFrame;

import android.text.TextUtils;

import com.shopping.serviceApi.GoodsItemBean;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BannerBean extends SimpleBannerInfo {
    String bannerUrl;
    GoodsItemBean goodsItemBean;

    public GoodsItemBean getGoodsItemBean() {
        return goodsItemBean;
    }

    public void setGoodsItemBean(GoodsItemBean goodsItemBean) {
        this.goodsItemBean = goodsItemBean;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public String getXBannerUrl() {
        if (!TextUtils.isEmpty(bannerUrl)) {
            return bannerUrl;
        } else if (goodsItemBean != null) {
            return goodsItemBean.getBitUrl();
        }
        return null;
    }
}
