/*
 * Home page payload with paging fields inherited from BaseListIndex and four GoodsItemBean lists
 * for the banner and recommendation sections.
 */
package com.shopping.serviceApi

class HomeData : BaseListIndex() {

    var bannerArray: List<GoodsItemBean>? = null //banner
    var todayRecommand: List<GoodsItemBean>? = null //todayRecommand
    var dailyDiscovery: List<GoodsItemBean>? = null //dailyDiscovery
    var featuredRecommended: List<GoodsItemBean>? = null //featuredRecommended
}
