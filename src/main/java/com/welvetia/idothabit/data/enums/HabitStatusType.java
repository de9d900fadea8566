/*
 * Habit status values, each with a label and an integer code that records store.
 */
package com.welvetia.idothabit.data.enums;

public enum HabitStatusType {
        UNDONE("Undone"  ,0),
    DONE("Done"    ,  1),
    SKIP("Skip"    ,  2);



    public String text;
    public int code;
    HabitStatusType(String _text , int _code)
    {
        this.text=_text;
        this.code=_code;

    }

}
