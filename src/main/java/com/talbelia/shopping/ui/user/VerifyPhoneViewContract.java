/*
 * Declares the MVP contract for phone verification. The Model is empty, and the View receives
 * callbacks for an existing account, a successful SMS code request, verification success or
 * failure, and any unhandled error with its code and message.
 */
package com.talbelia.shopping.ui.user;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.mvp.IModel;

public interface VerifyPhoneViewContract {
    interface Model extends IModel {

    }

    interface View extends IContractView {
        void accountExisted();

        void requestSmsCodeSuccess();

        void verifySuccess();

        void verifyFailed(int code, String msg);

        void unHandleError(int code, String msg);
    }
}
