/*
 * Integer feedback-handling states; @IntDef lets lint flag annotated ints outside the two listed.
 */
package com.shopping.serviceApi;

import android.support.annotation.IntDef;

/**<p>
 * 创建描述：处理状态
 */

@IntDef({FeedbackStatus.handleing,
        FeedbackStatus.handled,
})
public @interface FeedbackStatus {
    int handleing = 1; // 待处理
    int handled = 2; // 已处理
}
