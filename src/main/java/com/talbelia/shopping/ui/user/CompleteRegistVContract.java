package com.talbelia.shopping.ui.user;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.mvp.IModel;

public class CompleteRegistVContract {

    //View
    interface View extends IContractView {

        /**
         *
         * 描述： 开始注册
         */
        void startRegistering();

        /**
         *
         * 描述： 注册成功
         */
        void registerSuccess();

        /**
         *
         * 描述： 注册失败
         */
        void registerFailed(int code,String message);

        /**
         * 描述： 未处理的错误
         */
        void unHandleError(int code,String message);

    }

    // Model
    interface Model extends IModel {

        /**
         *
         * 描述：  注册
         * @param phone
         * @param passwd
         * @param smsCode
         */
        void register(String phone, String passwd, String smsCode);

    }


}
