/*
 * Three calendar units, declared from largest to smallest.
 */
package com.norvedex.net;

public enum TimeUnitEnum {
    YEAR, MONTH, DAY
}
