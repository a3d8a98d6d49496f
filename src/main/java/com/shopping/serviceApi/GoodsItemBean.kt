/*
 * Serializable goods item whose compareTo returns 0 for every argument, so any two items compare
 * as equal.
 */
package com.shopping.serviceApi

import java.io.Serializable

class GoodsItemBean : Comparable<Any>, Serializable {
    var id: Long? = null
    var name: String? = null
    var descripe: String? = null
    var bitUrl: String? = null
    var price: Double? = null
    var remain: Int? = null
    var saleTime: Long? = null
    var spec: String? = null

    override fun compareTo(o: Any): Int {
        return 0
    }

}
