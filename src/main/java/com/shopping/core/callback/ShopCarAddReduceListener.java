/*
 * Item events keyed by list position: add or reduce with a number, select, and delete.
 */
package com.shopping.core.callback;

public interface ShopCarAddReduceListener {
    void addShopCar(int pos, int num);
    void reduceShopCar(int pos,int num);
    void selectItem(int pos);
    void deleteCarItem(int pos);
}
