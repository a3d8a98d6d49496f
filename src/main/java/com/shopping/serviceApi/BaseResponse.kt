package com.shopping.serviceApi

/**
 * Envelope of every server reply: code (200 = success), msg and the typed data.
 */
open class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
