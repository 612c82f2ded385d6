package com.calterix.net.constants;

/**
 * Paid features a user may be granted.
 */
public enum FeatureEnum {
    MAP_VR
}
