/*
 * Realm entity for a habit reminder: a time of day, seven weekday flags and a link to its habit.
 * It is converted to ReminderViewModel for the rest of the app and back through
 * ReminderViewModel.toRealmModel.
 */
package com.welvetia.idothabit.data.models;

import com.welvetia.idothabit.data.models.vm.ReminderViewModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A habit's reminder (schema version 9, see DBMigration and ReminderFields); type is a
 * ReminderType name and each weekday is 1 when selected.
 */
@Getter
@Setter
@NoArgsConstructor
public class Reminder extends RealmObject {

    @PrimaryKey
    private String id;
    /**
     * Kept as is by both converters and by ReminderViewModel's parcel code.
     */
    private int uniqueNumber;
    private String type;
    private int hourOfDay;
    private int minutes;
    /**
     * There are seven int flags, Sunday first, copied one by one in each converter. Adding a day
     * field means adding it to both converters and at the same place in ReminderViewModel's parcel
     * order.
     */
    private int sunday;
    private int monday;
    private int tuesday;
    private int wednesday;
    private int thursday;
    private int friday;
    private int saturday;
    private Habit habit;

    /**
     * The reminder must not be null. Its habit link passes through Habit.toViewModel, so a deleted
     * habit gives a null habit.
     */
    public static ReminderViewModel toViewModel(Reminder reminder) {
        return ReminderViewModel.builder()
                .id(reminder.getId())
                .uniqueNumber(reminder.getUniqueNumber())
                .type(reminder.getType())
                .hourOfDay(reminder.getHourOfDay())
                .minutes(reminder.getMinutes())
                .sunday(reminder.getSunday())
                .monday(reminder.getMonday())
                .tuesday(reminder.getTuesday())
                .wednesday(reminder.getWednesday())
                .thursday(reminder.getThursday())
                .friday(reminder.getFriday())
                .saturday(reminder.getSaturday())
                .habit(Habit.toViewModel(reminder.getHabit()))
                .build();
    }

    /**
     * One view model per reminder, in list order; the list must not be null.
     */
    public static List<ReminderViewModel> toViewModels(List<Reminder> reminders) {
        List<ReminderViewModel> viewModels = new ArrayList<>();
        for (Reminder reminder : reminders) {
            viewModels.add(toViewModel(reminder));
        }
        return viewModels;
    }
}
