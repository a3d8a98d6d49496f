/*
 * Holds the goods items of a recommendation section as one list. Only the setter fills the field,
 * so it starts out null.
 */
package com.talbelia.shopping.ui.model;

import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

public class ChooseRecomandModel   {
    List<GoodsItemBean> chooseRecomandList;

    public List<GoodsItemBean> getChooseRecomandList() {
        return chooseRecomandList;
    }

    public void setChooseRecomandList(List<GoodsItemBean> chooseRecomandList) {
        this.chooseRecomandList = chooseRecomandList;
    }
}
