/*
 * Order list tab codes 0 to 3; IntDef lets lint flag other int values where the annotation is
 * used.
 */
package com.talbelia.shopping;

import android.support.annotation.IntDef;

@IntDef({OrderTabType.ALL, OrderTabType.PADED, OrderTabType.WAITPAY, OrderTabType.RECEIVED})

/**
 *   订单列表页面tab  类型
 */
public @interface OrderTabType{

    int ALL = 0;

    int PADED = 1;

    int WAITPAY =2;

    int RECEIVED=3;

}
