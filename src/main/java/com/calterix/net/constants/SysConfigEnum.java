package com.calterix.net.constants;

/**
 * Integer keys of the backend's config.
 */
public enum SysConfigEnum {
    MAPVR_CHINA_ID
}
