package com.talbelia.shopping.ui.productDetail;

/**
 * Empty marker event that hideAddShopCarLoading posts on RxBus after an add-to-cart attempt.
 */
public class AddCartSucceccRxbus {

}
