package com.shopping.serviceApi;

import android.support.annotation.IntDef;

/**
 * Message type codes; the values are not consecutive (1, 7, 14, 15, 16), so they cannot serve as
 * array indices or be checked by range.
 */
@IntDef({MessageType.msgType01,
        MessageType.msgType07,
        MessageType.msgType14,
        MessageType.msgType15,
        MessageType.msgType16

})
public @interface MessageType {

    // 商品下架通知
    int msgType01 = 1;

    // 商标维权提醒
    int msgType07 = 7;

    // 新品发售提醒
    int msgType14 = 14;

    // 发售成功提醒
    int msgType15 = 15;

    // 预约失败提醒
    int msgType16 = 16;
}
