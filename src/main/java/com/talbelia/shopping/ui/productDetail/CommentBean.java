package com.talbelia.shopping.ui.productDetail;

/**
 * One comment row of the product page: who wrote it and what they wrote.
 */
public class CommentBean {
    private String comment_username;
    private String comment_content;

    public String getComment_username() {
        return comment_username;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }
}
