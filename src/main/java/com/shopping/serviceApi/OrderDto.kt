/*
 * Order record with account, create and finish timestamps, amounts, state, address ID and a set of
 * nullable transaction strings.
 */
package com.shopping.serviceApi

class OrderDto {
    var id: String? = null
    var account: String? = null
    var createtime: Long? = null
    var finishtime: Long? = null
    var money: Double? = null
    /**
     * realMoney is a String, while money is a Double.
     */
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
}
