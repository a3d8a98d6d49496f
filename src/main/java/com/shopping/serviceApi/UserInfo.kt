package com.shopping.serviceApi

/**
 * The logged-in user as returned by login/registration and stored locally: uid and token from the
 * parents, plus the profile fields shown on the account screens.
 */
open class UserInfo : BaseUserInfoBean() {
    var phone: String? = null
    var nick: String? = null
    var photo: String? = null
}
