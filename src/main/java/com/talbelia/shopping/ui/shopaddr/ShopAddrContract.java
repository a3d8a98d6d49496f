/*
 * Declares the contract between the address screen and its presenter: Model lists the address
 * operations, and View adds nothing beyond IContractView.
 */
package com.talbelia.shopping.ui.shopaddr;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.mvp.IModel;
import com.shopping.serviceApi.ReceiveAddressBody;

/**
 * 收货地址契约类
 */

public interface ShopAddrContract {
    //收货地址列表数据层
    interface Model extends IModel {
        //删除地址
        void deleteAddress(long addrId);

        //获取收货地址列表
        void getReceiverAddress();

        //设置默认地址
        void setDefaultAddress(long addrID);

        //编辑地址
        void editAddress(ReceiveAddressBody addressBody);

    }

    interface View extends IContractView {

    }
}
