/*
 * Realm entity for one habit's status on one day, converted into RecordViewModel. The habit link
 * is copied into a nested HabitViewModel, and the status is kept as an int code that
 * RecordViewModel compares against HabitStatusType codes.
 */
package com.welvetia.idothabit.data.models;

import com.welvetia.idothabit.data.models.vm.RecordViewModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The status of a habit on one day (schema version 9, see DBMigration and RecordFields); month is
 * zero-based as in Calendar.
 */
@Getter
@Setter
@NoArgsConstructor
public class Record extends RealmObject {

    @PrimaryKey
    private String id;
    private Habit habit;
    private Date created;
    private int dayOfMonth;
    private int month;
    private int year;
    private boolean favorites;
    private int habitStatusType;

    /**
     * The record must not be null. A record whose habit was deleted gets a null habit view model
     * rather than failing.
     */
    public static RecordViewModel toViewModel(Record record) {
        return RecordViewModel.builder()
                .id(record.getId())
                .habit(Habit.toViewModel(record.getHabit()))
                .created(record.getCreated())
                .dayOfMonth(record.getDayOfMonth())
                .month(record.getMonth())
                .year(record.getYear())
                .favorites(record.isFavorites())
                .habitStatusType(record.getHabitStatusType())
                .build();
    }

    /**
     * Maps in list order; the list and its elements must be non-null.
     */
    public static List<RecordViewModel> toViewModels(List<Record> records) {
        List<RecordViewModel> viewModels = new ArrayList<>();
        for (Record record : records) {
            viewModels.add(toViewModel(record));
        }
        return viewModels;
    }
}
