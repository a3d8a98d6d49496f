/*
 * An empty class; the debug screen gives each group ten of these.
 */
package com.talbelia.shopping.debug;

public class MonthData {
}
