/*
 * Trial application message whose String status field is annotated with ApplyStatus.
 */
package com.shopping.serviceApi

class FreeTrialApplyMsjJson {

  //试用申请消息
    var apply_id: String? = null //申请ID
    var product_name: String? = null //申请产品名称
    var product_line: String? = null //产品线
    @ApplyStatus var status: String? = null
}
