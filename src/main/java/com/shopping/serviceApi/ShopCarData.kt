package com.shopping.serviceApi

/**
 * data starts null, so null differs from an empty list.
 */
class ShopCarData : BaseListIndex() {

    /**
     * shop car list
     */
    var data: List<ShopCarBean>? = null
}
