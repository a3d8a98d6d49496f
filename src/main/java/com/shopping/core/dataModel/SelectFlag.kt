/*
 * Open base class carrying a mutable select flag, exposed to Java as a plain field through
 * @JvmField.
 */
package com.shopping.core.dataModel

open class SelectFlag(@JvmField var select: Boolean)
