/*
 * Pairs a label text with a selection flag that starts unselected.
 */
package com.shopping.core.dataModel

class Lable {
    var lable: String? = null
    var selected: Boolean = false
}
