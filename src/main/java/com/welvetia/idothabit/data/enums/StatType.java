/*
 * Two statistic kinds: GENERAL and SPECIFIC.
 */
package com.welvetia.idothabit.data.enums;

public enum StatType {
    GENERAL,
    SPECIFIC,
}
