package com.shopping.serviceApi

/**
 * Root of the session beans: the token the server issues at login or registration.
 */
open class RefreshUserToken {
    var token: String? = null
}
