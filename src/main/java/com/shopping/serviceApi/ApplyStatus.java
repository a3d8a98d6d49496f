/*
 * String codes for a review result; @StringDef lets lint flag annotated values outside the two
 * listed.
 */
package com.shopping.serviceApi;

import android.support.annotation.StringDef;

/**<p>
 * 创建描述：申请审核状态
 */

@StringDef({ApplyStatus.passed,
        ApplyStatus.un_passed,
})
public @interface ApplyStatus {

    String passed = "1"; // 审核通过
    String un_passed = "2"; // 审核未通过

}
