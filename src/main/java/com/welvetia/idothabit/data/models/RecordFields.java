/*
 * String constants for Record field names, including favorites and habitStatusType, which
 * migration steps 2 and 7 add. The nested HABIT class builds dotted paths through the habit link,
 * such as "habit.archive". It joins "habit" with each HabitFields constant.
 */
package com.welvetia.idothabit.data.models;

public final class RecordFields {

    public static final String ID = "id";
    public static final String CREATED = "created";
    public static final String DAY_OF_MONTH = "dayOfMonth";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String FAVORITES = "favorites";
    /**
     * This field stores a HabitStatusType code as an int, for example 1 for DONE.
     */
    public static final String HABIT_STATUS_TYPE = "habitStatusType";

    public static final class HABIT {

       public static final String $ = "habit";

        public static final String ID = "habit" + "." + HabitFields.ID;
        public static final String TITLE = "habit" + "." + HabitFields.TITLE;
        public static final String DESCRIPTION = "habit" + "." + HabitFields.DESCRIPTION;
        public static final String CREATED = "habit" + "." + HabitFields.CREATED;
        public static final String DAY_OF_MONTH = "habit" + "." + HabitFields.DAY_OF_MONTH;
        public static final String MONTH = "habit" + "." + HabitFields.MONTH;
        public static final String YEAR = "habit" + "." + HabitFields.YEAR;
        public static final String ICON_NAME = "habit" + "." + HabitFields.ICON_NAME;
        public static final String DOT_COLOR = "habit" + "." + HabitFields.DOT_COLOR;
        public static final String ARCHIVE = "habit" + "." + HabitFields.ARCHIVE;
        public static final String SORT_INDEX = "habit" + "." + HabitFields.SORT_INDEX;

    }

}
