/*
 * Login request with a required phone and a nullable password and captcha.
 */
package com.shopping.serviceApi

data class LoginBody(var phone: String, var pwd: String?, var captcha: String?) : BaseRequestBody()
