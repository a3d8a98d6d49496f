package com.shopping.serviceApi

/**
 * Reply data of addr/front/add: the id the server gave the new address.
 */
class AddAddressData {
    var id: Long? = null
}
