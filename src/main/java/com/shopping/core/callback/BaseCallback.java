/*
 * Generic callback that reports either a success value of type T or a failure value of type V.
 */
package com.shopping.core.callback;

public interface BaseCallback<T,V> {
    public void success(T t);

    public void failure(V v);
}
