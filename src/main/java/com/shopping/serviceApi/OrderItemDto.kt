package com.shopping.serviceApi

/**
 * One goods line of an order: name, picture url and quantity.
 */
class OrderItemDto {
    var name: String? = null
    var bitUrl: String? = null
    var num: Int? = null
}
