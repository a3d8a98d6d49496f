package com.talbelia.shopping.ui.model;

/**
 * One entry of the order function grid on the mine tab: its icon and its title.
 */
public class OrderFuncModel {
    private int icon;
    private String name;

    public OrderFuncModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
