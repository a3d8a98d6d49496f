/*
 * Holds a banner's goods items as one list. The list is null until the setter is called.
 */
package com.talbelia.shopping.ui.model;

import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

public class BannerModel {
    List<GoodsItemBean> banaerList;

    public List<GoodsItemBean> getBanaerList() {
        return banaerList;
    }

    public void setBanaerList(List<GoodsItemBean> banaerList) {
        this.banaerList = banaerList;
    }
}
