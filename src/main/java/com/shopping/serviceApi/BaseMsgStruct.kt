/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.shopping.serviceApi

class BaseMsgStruct {
}
