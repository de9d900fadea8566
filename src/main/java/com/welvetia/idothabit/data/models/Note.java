/*
 * Realm entity for a note on one day of a habit, with converters to NoteViewModel. The day is
 * stored as three boxed integers and the habit as a link, which toViewModel turns into a nested
 * HabitViewModel.
 */
package com.welvetia.idothabit.data.models;

import com.welvetia.idothabit.data.models.vm.NoteViewModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A note written on a habit's day (schema version 9, see DBMigration and NoteFields); habit reads
 * null once its habit is deleted.
 */
@Getter
@Setter
@NoArgsConstructor
public class Note extends RealmObject {

    @PrimaryKey
    private String id;
    private String note;
    private Habit habit;
    @Required
    private Integer dayOfMonth;
    @Required
    private Integer month;
    @Required
    private Integer year;
    private Date created;

    /**
     * The note itself must not be null. A null habit link gives a null habitViewModel through
     * Habit.toViewModel.
     */
    public static NoteViewModel toViewModel(Note note) {
        return NoteViewModel.builder()
                .id(note.getId())
                .note(note.getNote())
                .habitViewModel(Habit.toViewModel(note.getHabit()))
                .dayOfMonth(note.getDayOfMonth())
                .month(note.getMonth())
                .year(note.getYear())
                .created(note.getCreated())
                .build();
    }

    /**
     * One view model per note, in list order.
     */
    public static List<NoteViewModel> toViewModels(List<Note> notes) {
        List<NoteViewModel> viewModels = new ArrayList<>();
        for (Note note : notes) {
            viewModels.add(toViewModel(note));
        }
        return viewModels;
    }
}
