/*
 * Three periods for a toggle: WEEK, MONTH and YEAR.
 */
package com.welvetia.idothabit.data.enums;

public enum ToggleType {
    WEEK,MONTH,YEAR
}
