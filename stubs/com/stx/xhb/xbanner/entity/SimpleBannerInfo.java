package com.stx.xhb.xbanner.entity;

/**
 * Stand-in for the XBanner library's SimpleBannerInfo (com.stx.xhb.xbanner.entity): the model
 * of one banner page, which tells the picture to show on it.
 */
public abstract class SimpleBannerInfo {

    /** The picture of this page, e.g. its URL. */
    public abstract Object getXBannerUrl();
}
