/*
 * Realm entity for a habit that also turns itself into detached HabitViewModel objects. Lombok
 * generates the getters and setters that Realm and both converters rely on, and
 * HabitViewModel.toRealmModel does the reverse copy field by field.
 */
package com.welvetia.idothabit.data.models;

import com.welvetia.idothabit.data.models.vm.HabitViewModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A habit as stored in Realm (schema version 9, see DBMigration and HabitFields).
 */
@Getter
@Setter
@NoArgsConstructor
public class Habit extends RealmObject {

    @PrimaryKey
    private String id;
    private String title;
    private String description;
    private Date created;
    private int dayOfMonth;
    private int month;
    private int year;
    private String dotColor;
    private int sortIndex;
    private String iconName;
    private boolean archive;

    /**
     * Null in, null out, so callers can pass the habit link of a record, note or reminder whose
     * habit was deleted. Every field is copied into a plain object that is not tied to Realm.
     */
    public static HabitViewModel toViewModel(Habit habit) {
        if (habit == null) {
            return null;
        }
        return HabitViewModel.builder()
                .id(habit.getId())
                .title(habit.getTitle())
                .description(habit.getDescription())
                .created(habit.getCreated())
                .dayOfMonth(habit.getDayOfMonth())
                .month(habit.getMonth())
                .year(habit.getYear())
                .dotColor(habit.getDotColor())
                .sortIndex(habit.getSortIndex())
                .iconName(habit.getIconName())
                .archive(habit.isArchive())
                .build();
    }

    /**
     * Keeps order and size, so a null element becomes a null entry. The list itself must not be
     * null.
     */
    public static List<HabitViewModel> toViewModels(List<Habit> habits) {
        List<HabitViewModel> viewModels = new ArrayList<>();
        for (Habit habit : habits) {
            viewModels.add(toViewModel(habit));
        }
        return viewModels;
    }
}
