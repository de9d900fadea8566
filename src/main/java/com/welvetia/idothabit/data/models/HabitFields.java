/*
 * String constants for Habit field names, used in place of literal names; the nested HABIT classes
 * in the other field classes build dotted paths from them.
 */
package com.welvetia.idothabit.data.models;

public final class HabitFields {

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String CREATED = "created";
    public static final String DAY_OF_MONTH = "dayOfMonth";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    /**
     * Matches the field added by the version 4 migration step.
     */
    public static final String ICON_NAME = "iconName";
    public static final String DOT_COLOR = "dotColor";
    public static final String ARCHIVE = "archive";
    public static final String SORT_INDEX = "sortIndex";

}
