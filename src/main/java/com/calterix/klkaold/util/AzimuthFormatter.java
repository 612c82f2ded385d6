/*
 * Names the compass point, one of eight 45-degree sectors, for a heading in degrees.
 */
package com.calterix.klkaold.util;

/**
 * The compass point of a heading.
 */
public class AzimuthFormatter {
    public static String format(float azimuth) {
        String direction = null;
        // North wraps past 0, hence the or: anything up to 22.5 or from 337.5 on, such as -5 or
        // 400, gives N.
        if ((22.5D >= azimuth) || (azimuth >= 337.5D)) {
            direction = "N";
        } else if (22.5D < azimuth && azimuth <= 67.5D) {
            direction = "NE";
        } else if (67.5D < azimuth && azimuth <= 112.5D) {
            direction = "E";
        } else if (112.5D < azimuth && azimuth <= 157.5D) {
            direction = "SE";
        } else if (157.5D < azimuth && azimuth <= 202.5D) {
            direction = "S";
        } else if (202.5D < azimuth && azimuth <= 247.5D) {
            direction = "SW";
        } else if (247.5D < azimuth && azimuth <= 292.5D) {
            direction = "W";
        } else if (292.5D < azimuth && azimuth <= 337.5D) {
            direction = "NW";
        }
        // Null only for NaN, which fails every comparison.
        return direction;
    }
}
