/*
 * Locally stored user record that extends UserToken with registration time, password, role and
 * login type.
 */
package com.shopping.serviceApi

/**
 * 本地用户信息存储类
 */
open class BaseUserInfoBean : UserToken() {

    var registerTime: Long = 0//注册时间
    var passwd: String? = null//密码
    var userRole: Int = 0 //客户角色

    var loginType: Int = 0// 登录方式
    var openLoginUserInfoBody: String? = null
}
