/*
 * Request body that sends the client's push token along with device, app, locale and profile
 * details. Every field is optional and defaults to null, so callers set only the values they have.
 */
package com.shopping.serviceApi

/**
 * As a data class, equality and copy() cover all sixteen constructor properties, including the
 * annotated push_type and device_type.
 */
data class UserPutPushTokenBody(

        @PushSupportType
        var push_type: Int? = null,

        @DeviceType
        var device_type: String? = null,

        /***
         *客户端推送Token
         */
        var push_token: String? = null,

        var phone_code: String? = null,

        var country: String? = null,

        var zone: String? = null,

        var nickname: String? = null,

        var photo: String? = null,

        var app_version: String? = null,

        var phone_model: String? = null,

        var phone_brand: String? = null,

        var app_version_code: String? = null,

        var phone_version: String? = null,

        var phone_screen: String? = null,

        var language: String? = null,

        var package_name: String? = null

) : BaseRequestBody()
