/*
 * Page of OrderDtoInfoBean orders, with paging fields declared here rather than inherited from
 * BaseListIndex.
 */
package com.shopping.serviceApi

class OrderDotBean {
    var data: List<OrderDtoInfoBean>? = null

    var offset: Int? = null
    var draw: Int? = null
    var recordCount: Int? = null // 数据量
    var pageCount: Int? = null //总页数
    var curPage: Int? = null //当前页
    var perCount: Int? = null //每页数量
}
