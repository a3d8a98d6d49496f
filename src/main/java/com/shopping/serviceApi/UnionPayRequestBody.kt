package com.shopping.serviceApi

/**
 * 银联支付
 * **/
data class UnionPayRequestBody(var itemId: Long, var itemCount: Long, var addrId: Long) : BaseRequestBody()
