/*
 * Screen size classes from SMALL to XLARGE, plus UNDEFINED.
 */
package com.welvetia.idothabit.data.enums;

public enum ScreenSizeType {
    UNDEFINED,
    SMALL,
    NORMAL,
    LARGE,
    XLARGE
}
