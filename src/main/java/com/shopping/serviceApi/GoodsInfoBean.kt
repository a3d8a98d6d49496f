/*
 * Goods detail: one item plus description, banner and comment string lists.
 */
package com.shopping.serviceApi

class GoodsInfoBean {
    var goodsInfos: GoodsItemBean? = null
    var desciption: List<String>? = null
    var banners: List<String>? = null
    var comment: List<String>? = null

}
