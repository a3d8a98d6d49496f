/*
 * Single notification that a load has finished successfully.
 */
package com.shopping.core.callback;

public interface LoadCallback
{
    void loadSucess();
}
