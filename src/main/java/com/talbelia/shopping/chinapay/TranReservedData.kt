/*
 * Holds the terminal type string for a transaction.
 */
package com.talbelia.shopping.chinapay

class TranReservedData {
    var TerminalType = ""
}
