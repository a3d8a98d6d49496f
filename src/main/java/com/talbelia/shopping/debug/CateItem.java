/*
 * An empty class; the debug screen sets one on each CateGroupData.
 */
package com.talbelia.shopping.debug;

public class CateItem {
}
