/*
 * Three reminder modes: AUTO, MANUAL and DISABLE.
 */
package com.welvetia.idothabit.data.enums;

public enum ReminderType {
    AUTO,
    MANUAL,
    DISABLE
}
