package com.norvedex.net.constants;

/**
 * Paid features a plan grants.
 */
public enum FeatureEnum {
    MAP_VR
}
