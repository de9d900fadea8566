/*
 * Two values, NORMAL and CALENDAR, for the home card dot view.
 */
package com.welvetia.idothabit.data.enums;

public enum HomeCardDotViewType {
    NORMAL,
    CALENDAR,
}
