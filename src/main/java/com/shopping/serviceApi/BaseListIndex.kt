/*
 * Paging fields shared by list responses: record total, page total, current page, page size,
 * offset and draw.
 */
package com.shopping.serviceApi

open class BaseListIndex {

    var recordCount: Int? = null // 数据量
    var pageCount: Int? = null //总页数
    var curPage: Int? = null //当前页
    var perCount: Int? = null //每页数量
    var offset: Int? = null

    var draw: Int? = null
}
