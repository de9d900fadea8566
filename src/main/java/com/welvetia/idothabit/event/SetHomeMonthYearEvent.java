/*
 * Event carrying a Calendar that is shared rather than cloned, so a later mutation by the sender
 * shows up in receivers.
 */
package com.welvetia.idothabit.event;

import java.util.Calendar;

public class SetHomeMonthYearEvent {
    private Calendar calendar;

    public SetHomeMonthYearEvent(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
