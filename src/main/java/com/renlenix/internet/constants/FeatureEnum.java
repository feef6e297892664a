/*
 * Paid features; InterfaceManager requests products for MAP_VR.
 */
package com.renlenix.internet.constants;

/**
 * 付费特权
 */
public enum FeatureEnum {
    MAP_VR
}
