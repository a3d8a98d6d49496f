package com.talbelia.shopping.ui.productDetail;

/**
 * Empty marker event that addShopCarSuccess posts on RxBus after an item is added to the cart.
 */
public class AddCartSucceccRxbus {

}
