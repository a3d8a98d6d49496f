package com.shopping.serviceApi;

import android.support.annotation.IntDef;

@IntDef({MessageReadStatus.msg_readed
        , MessageReadStatus.msg_unRead
})
public @interface MessageReadStatus {
    // An int field left at its default of 0 reads as msg_unRead.
    int msg_readed = 1;

    int msg_unRead = 0;
}
