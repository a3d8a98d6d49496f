package com.shopping.serviceApi;

import android.support.annotation.IntDef;

/**<p>
 * 创建描述：推送类型 3-Apple APNS 2-Google FCM 1- Jpush 4-Getui 5-Umeng
 */
@IntDef({PushSupportType.APNS,
        PushSupportType.FCM,
        PushSupportType.Jpush,
        PushSupportType.getui,
        PushSupportType.umeng,
})
public @interface PushSupportType {

    // Numbers do not follow declaration order (APNS is 3, Jpush 1); always pass the constant
    // itself.
    int APNS = 3;
    int FCM = 2;
    int Jpush = 1;
    int getui = 4;
    int umeng = 5;
}
