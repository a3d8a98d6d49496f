/*
 * An empty class with no fields or methods.
 */
package com.talbelia.shopping.chinapay;

public class Helper {
}
