/*
 * Pairs a title with a subtitle for a category entry.
 */
package com.talbelia.shopping.ui.model;

public class CategoryModel {
    public String title;
    public String subTitle;


    public CategoryModel(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }
}
