/*
 * Holds the day's goods items as one list. The field stays null until the setter is called.
 */
package com.talbelia.shopping.ui.model;

import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

public class DayFoundModel {
    List<GoodsItemBean> dayFoundList;

    public List<GoodsItemBean> getDayFoundList() {
        return dayFoundList;
    }

    public void setDayFoundList(List<GoodsItemBean> dayFoundList) {
        this.dayFoundList = dayFoundList;
    }
}
