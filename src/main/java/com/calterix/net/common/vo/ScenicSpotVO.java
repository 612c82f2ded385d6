package com.calterix.net.common.vo;

/**
 * A scenic spot: its web page url.
 */
public class ScenicSpotVO {
    private String name;
    private String url;
    private boolean vip;

    public boolean isVip() {
        return vip;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
