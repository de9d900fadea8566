/*
 * String constants for Tag field names, matching the class that migration version 9 creates. The
 * nested HABITS class puts "habits", the list link, in front of Habit field names. A path such as
 * "habits.title" then reaches the fields of the habits in a tag's list.
 */
package com.welvetia.idothabit.data.models;

public final class TagFields {

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String SORT_INDEX = "sortIndex";

    public static final class HABITS {

       /**
        * The prefix is the plural list field name, unlike the singular "habit" used in the other
        * field classes.
        */
       public static final String $ = "habits";

        public static final String ID = "habits" + "." + HabitFields.ID;
        public static final String TITLE = "habits" + "." + HabitFields.TITLE;
        public static final String DESCRIPTION = "habits" + "." + HabitFields.DESCRIPTION;
        public static final String CREATED = "habits" + "." + HabitFields.CREATED;
        public static final String DAY_OF_MONTH = "habits" + "." + HabitFields.DAY_OF_MONTH;
        public static final String MONTH = "habits" + "." + HabitFields.MONTH;
        public static final String YEAR = "habits" + "." + HabitFields.YEAR;
        public static final String ICON_NAME = "habits" + "." + HabitFields.ICON_NAME;
        public static final String DOT_COLOR = "habits" + "." + HabitFields.DOT_COLOR;
        public static final String ARCHIVE = "habits" + "." + HabitFields.ARCHIVE;
        public static final String SORT_INDEX = "habits" + "." + HabitFields.SORT_INDEX;

    }

}
