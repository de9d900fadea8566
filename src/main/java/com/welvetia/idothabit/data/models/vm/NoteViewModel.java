/*
 * Plain copy of a Note, turned back into an unmanaged Note by toRealmModel. Its day fields are
 * ints, while the Note keeps them as required boxed integers.
 */
package com.welvetia.idothabit.data.models.vm;

import com.welvetia.idothabit.data.models.Note;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A note of a habit's day, detached from Realm; an instance without id stands for "no note".
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NoteViewModel {

    private String id;
    private String note;
    private HabitViewModel habitViewModel;
    private int dayOfMonth;
    private int month;
    private int year;
    private Date created;

    /**
     * The view model must not be null. A null habitViewModel gives a note with no habit link, and
     * day, month and year are boxed on the way into the Note.
     */
    public static Note toRealmModel(NoteViewModel viewModel) {
        Note note = new Note();
        note.setId(viewModel.getId());
        note.setNote(viewModel.getNote());
        note.setHabit(HabitViewModel.toRealmModel(viewModel.getHabitViewModel()));
        note.setDayOfMonth(viewModel.getDayOfMonth());
        note.setMonth(viewModel.getMonth());
        note.setYear(viewModel.getYear());
        note.setCreated(viewModel.getCreated());
        return note;
    }
}
