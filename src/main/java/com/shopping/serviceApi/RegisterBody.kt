/*
 * Request body carrying the phone number, password and captcha for registration.
 */
package com.shopping.serviceApi

data class RegisterBody(var phone: String,var pwd:String,var captcha:String) : BaseRequestBody()
