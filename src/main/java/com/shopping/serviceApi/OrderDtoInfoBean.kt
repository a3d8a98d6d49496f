/*
 * Order with the same fields as OrderDto plus an address string and its OrderItemDto line items;
 * OrderDotBean holds lists of these.
 */
package com.shopping.serviceApi

class OrderDtoInfoBean {
    var id: String? = null
    var account: String? = null
    var createtime: Long? = null
    var finishtime: Long? = null
    var money: Double? = null
    var realMoney: String? = null
    var state: Short? = null
    var statusCode: String? = null
    var addrId: String? = null
    var signUrlParams: String? = null
    var riskData: String? = null
    var cardTranData: String? = null
    var tranDate: String? = null
    var tranTime: String? = null
    var payTimeOut: String? = null
    var timeStamp: String? = null
    var merBgUrl: String? = null
    var tn: String? = null
    /**
     * addr is a String kept alongside addrId.
     */
    var addr: String? = null
    var items: List<OrderItemDto>? = null
}
