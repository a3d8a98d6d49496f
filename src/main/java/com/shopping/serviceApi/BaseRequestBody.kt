package com.shopping.serviceApi

// 服务器请求基类
open class BaseRequestBody {
}
