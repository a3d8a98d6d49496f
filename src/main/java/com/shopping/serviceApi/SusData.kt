/*
 * Holds a nullable success flag, which stays null until it is assigned.
 */
package com.shopping.serviceApi

class SusData {
    var suc: Boolean? = null
}
