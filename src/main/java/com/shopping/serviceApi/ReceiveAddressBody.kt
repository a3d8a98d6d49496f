package com.shopping.serviceApi

import java.io.Serializable

/**
 * A delivery address, sent as JSON body and passed between screens as a Serializable extra.
 * id is null or 0 for an address the server has not stored yet.
 */
class ReceiveAddressBody : Serializable {
    var id: Long? = null
    var receiverName: String? = null
    var mobilePhone: String? = null
    var area: String? = null
    var detailAddr: String? = null
    var labels: String? = null
    var default: Boolean = false
}
