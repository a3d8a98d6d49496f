/*
 * Wraps a single goods item, which stays null until setData gives it one.
 */
package com.talbelia.shopping.ui.model;

import com.shopping.serviceApi.GoodsItemBean;

public class TodayRecommendModel  {
    GoodsItemBean goodsItemBean = null;

    public GoodsItemBean getData() {
        return goodsItemBean;
    }
    public void setData(GoodsItemBean data) {
        this.goodsItemBean = data;
    }

}
