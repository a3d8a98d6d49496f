/*
 * Payment request carrying the item ID and count, addId and an order info string.
 */
package com.shopping.serviceApi

data class PayRequestBody(var itemId: Long, var itemCount: Long, var addId: Long, var orderInfo: String) : BaseRequestBody()
