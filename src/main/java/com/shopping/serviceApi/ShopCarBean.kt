package com.shopping.serviceApi

import java.io.Serializable

/**shopcar list response bean**/
class ShopCarBean : SelectFlag(false), Serializable {

    var addTime: Long = 0

    var count: Int = 0

    /**
     * Null until assigned, so readers must handle missing item info.
     */
    var itemBaseInfo: GoodsItemBean? = null

    /**
     * option ID
     */
    var optId: Int = 0
}
