/*
 * String codes for device platform; @StringDef limits annotated values to these two.
 */
package com.shopping.serviceApi;

import android.support.annotation.StringDef;

/**<p>
 * 创建描述：设备类型
 */

@StringDef({DeviceType.android,
        DeviceType.ios
})
public @interface DeviceType {

    String android = "1";

    String ios = "2";
}
