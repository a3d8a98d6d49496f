package com.shopping.serviceApi;

import android.support.annotation.IntDef;

/**
 * Codes are sparse and not declared in numeric order (2011 before 2008). These are push codes,
 * separate from HttpCode.ACCOUNT_LOGINED_OTHER_PLACE (-1000).
 */
@IntDef({PushGlobalStatuCode.generalSystemMessagePushCode,
        PushGlobalStatuCode.accountOtherLoginPushCode,
        PushGlobalStatuCode.handleFeedbackPushCode,
        PushGlobalStatuCode.systemActivityPushCode,
        PushGlobalStatuCode.WarrantyReviewPushCode,
        PushGlobalStatuCode.freeTryoutPushCode
})
public @interface PushGlobalStatuCode {

    /**
     * 普通系统消息
     */
    int generalSystemMessagePushCode = 2000;

    /**
     * 账号在异地登录
     */
    int accountOtherLoginPushCode = 2011;

    /**
     * 处理售后工单
     */
    int handleFeedbackPushCode = 2008;

    /**
     * 系统活动
     */
    int systemActivityPushCode = 2017;

    /**
     * 保修审核
     */
    int WarrantyReviewPushCode = 2018;

    /**
     * 免费试用申请
     */
    int freeTryoutPushCode = 2019;
}
