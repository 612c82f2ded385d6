package com.calterix.net.common.vo;

/**
 * A live video source: its stream url.
 */
public class VideoSourceVO {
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
