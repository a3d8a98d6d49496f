/*
 * Feedback message holding the user ID, content, processing status, feedback opinion, product
 * model and problem type name.
 */
package com.shopping.serviceApi

class FeedbackMsgJson {

    var uid: String? = null
    var content: String? = null
    var feedback_status: Int? = null  // 处理状态
    var msg: String? = null  // 反馈意见
    var pro_model: String? = null //产品型号
    var feed_type_name: String? = null //问题类型名称
}
