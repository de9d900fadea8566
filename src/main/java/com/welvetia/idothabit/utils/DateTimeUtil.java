package com.welvetia.idothabit.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers in the default time zone. A period runs from the start of its first day
 * (00:00:00.000) to the end of its last day (23:59:59.999); weeks run Monday to Sunday.
 */
public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    public static String formatDate(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** The time of day as the device shows it, e.g. "14:05" or "2:05 PM". */
    public static CharSequence formatHourMin(Context context, Calendar calendar) {
        return DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", calendar);
    }

    public static Calendar setStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar setEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    /** The start of every day from startDate's day to endDate's day, both included. */
    public static List<Date> getDatesBetween(Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = setStartTime(startDate);
        while (!calendar.getTime().after(endDate)) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** Every day from startDate up to endDate (included when inclusive); none when endDate comes first. */
    public static List<LocalDate> getDatesBetweenTwoDates(LocalDate startDate, LocalDate endDate, boolean inclusive) {
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate date = startDate; inclusive ? !date.isAfter(endDate) : date.isBefore(endDate); date = date.plusDays(1)) {
            dates.add(date);
        }
        return dates;
    }

    /** The start of every day of the given month (0-11) in date's year. */
    public static List<Date> getDatesWithinMonth(Date date, int month) {
        Calendar calendar = setStartTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        List<Date> dates = new ArrayList<>();
        while (calendar.get(Calendar.MONTH) == month) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * The days of calendar's month, preceded by the days of the previous month that fill its
     * first week (weeks start on the calendar's first day of week).
     */
    public static List<Date> loadMonthDays(Calendar calendar) {
        Calendar day = setStartTime(calendar.getTime());
        day.setFirstDayOfWeek(calendar.getFirstDayOfWeek());
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        int leadingDays = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -leadingDays);
        List<Date> days = new ArrayList<>();
        while (days.size() < leadingDays || day.get(Calendar.MONTH) == month) {
            days.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Monday to Sunday of calendar's week. */
    public static Pair<Date, Date> getWeekStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7));
        Calendar end = setEndTime(start.getTime());
        end.add(Calendar.DAY_OF_MONTH, 6);
        return new Pair<>(start.getTime(), end.getTime());
    }

    public static Pair<Date, Date> getMonthStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = setEndTime(start.getTime());
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new Pair<>(start.getTime(), end.getTime());
    }

    public static Pair<Date, Date> getYearStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        start.set(Calendar.DAY_OF_YEAR, 1);
        Calendar end = setEndTime(start.getTime());
        end.set(Calendar.DAY_OF_YEAR, end.getActualMaximum(Calendar.DAY_OF_YEAR));
        return new Pair<>(start.getTime(), end.getTime());
    }
}
