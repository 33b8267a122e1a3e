/*
 * Wraps the single home ad, exposed both as a public field and through getAd.
 */
package com.evnotra.ivfassist.entity;

/**
 * 首页入口 (ivf/restful/index.json): the home ad.
 */
public class IndexEntryBean implements JsonTag {

    private static final long serialVersionUID = 1L;

    public Advertise ad;

    public Advertise getAd() {
        return ad;
    }
}
