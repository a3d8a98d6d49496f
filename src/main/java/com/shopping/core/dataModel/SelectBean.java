/*
 * Adds a display name to a selectable flag; the constructor passes its boolean to the superclass.
 */
package com.shopping.core.dataModel;

public class SelectBean extends SelectFlag {

    public String name;

    public SelectBean(boolean flag) {
        super(flag);
    }
}
