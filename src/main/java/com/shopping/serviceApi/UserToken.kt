/*
 * Adds a nullable uid to the fields inherited from RefreshUserToken.
 */
package com.shopping.serviceApi

open class UserToken : RefreshUserToken() {
    var uid: String? = null
}
