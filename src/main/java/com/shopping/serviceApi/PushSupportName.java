/*
 * Push provider names as strings, restricted by @StringDef to these two.
 */
package com.shopping.serviceApi;

import android.support.annotation.StringDef;

@StringDef({PushSupportName.Umeng,
        PushSupportName.FCM,
})
public @interface PushSupportName {
     String Umeng = "Umeng";
     String FCM = "FCM";
}
