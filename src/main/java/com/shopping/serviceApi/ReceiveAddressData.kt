/*
 * Wrapper holding a nullable list of ReceiveAddressBody entries.
 */
package com.shopping.serviceApi

class ReceiveAddressData {
    var infos: List<ReceiveAddressBody>? = null
}
