/*
 * Holds a warranty application's ID, product line, name and status, all as nullable strings, with
 * status annotated by ApplyStatus.
 */
package com.shopping.serviceApi

class WarrantyApplyMsgJson {

    /**
     * 申请ID
     */
    var apply_id: String? = null

    /**
     * 产品类型
     */
    var product_line: String? = null

    /**
     * 产品名称
     */
    var product_name: String? = null


    /**
     * 申请状态
     */
    @ApplyStatus
    var status: String? = null
}
