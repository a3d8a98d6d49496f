package com.talbelia.shopping.ui.order;

/**
 * Holds one order id, set at construction, to be passed around as a message.
 */
public class RxbusDeleteOrder {

  public String orderId;

  public RxbusDeleteOrder(String id){
    this.orderId=id;
  }
}
