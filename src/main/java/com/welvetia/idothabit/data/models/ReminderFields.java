/*
 * String constants for Reminder field names: time of day, type, uniqueNumber, and seven weekday
 * fields. The weekday names match the ones the version 1 migration adds as ints. The nested HABIT
 * class gives dotted paths through the reminder's habit link. Each is "habit", a dot and a
 * HabitFields name, such as "habit.sortIndex".
 */
package com.welvetia.idothabit.data.models;

public final class ReminderFields {

    public static final String ID = "id";
    /**
     * Names the int field that migration version 8 fills with a random number for each reminder.
     */
    public static final String UNIQUE_NUMBER = "uniqueNumber";
    public static final String TYPE = "type";
    public static final String HOUR_OF_DAY = "hourOfDay";
    public static final String MINUTES = "minutes";
    /**
     * The day field names run from sunday to saturday, one constant per day.
     */
    public static final String SUNDAY = "sunday";
    public static final String MONDAY = "monday";
    public static final String TUESDAY = "tuesday";
    public static final String WEDNESDAY = "wednesday";
    public static final String THURSDAY = "thursday";
    public static final String FRIDAY = "friday";
    public static final String SATURDAY = "saturday";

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
