/*
 * Serializable base that adds a per-item selection flag and a delete-mode flag.
 */
package com.shopping.serviceApi

import java.io.Serializable

open class SelectFlag(isselect: Boolean) : Serializable {

    /**
     * item is select
     */
    @JvmField
    var select: Boolean = isselect

    var deleteMode: Boolean = false

}
