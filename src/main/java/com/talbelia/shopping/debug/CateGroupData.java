package com.talbelia.shopping.debug;

import java.util.List;

/**
 * One group of the debug list: its header item and the month cells shown under it.
 */
public class CateGroupData {
    private CateItem cateItem;
    private List<MonthData> monthDataList;

    public void setCateItem(CateItem cateItem) {
        this.cateItem = cateItem;
    }

    public List<MonthData> getMonthDataList() {
        return monthDataList;
    }

    public void setMonthDataList(List<MonthData> monthDataList) {
        this.monthDataList = monthDataList;
    }
}
