/*
 * Pairs a title with a subtitle for a recommended category, and both fields are public and
 * mutable.
 */
package com.talbelia.shopping.ui.model;

public class RecommandCateModel {
    public String title;
    public String subTitle;

    public RecommandCateModel(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }
}
