/*
 * Holds one selectable rule and whether it is selected.
 */
package com.talbelia.shopping.dialog

class SelectBean{
    var rule: String? = null
    var selected = false
}
