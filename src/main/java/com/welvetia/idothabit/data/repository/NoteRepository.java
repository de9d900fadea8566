/*
 * Declares asynchronous access to notes attached to habits: a single note for one day, lists for a
 * habit, month or date range, and a batch lookup for many dates. Notes are created or updated
 * through one call and deleted by id.
 */
package com.welvetia.idothabit.data.repository;

import com.welvetia.idothabit.data.models.vm.NoteViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface NoteRepository {

    Single<NoteViewModel> getNoteByHabitAndDate(String habitId, Calendar selectedDate);

    Single<List<NoteViewModel>> getNotesByHabit(String habitId);

    Single<List<NoteViewModel>> getNotesByHabitAndBetweenDate(String habitId, Date startDate, Date endDate);

    Single<List<NoteViewModel>> getNotesByHabitAndMonthAndYear(String habitId, Calendar selectedDate);

    /**
     * Batch form of getNoteByHabitAndDate that returns the results as a Map keyed by Date.
     */
    Single<Map<Date, NoteViewModel>> getNoteByHabitAndDates(String habitId, List<Date> dates);

    Single<NoteViewModel> createOrUpdate(NoteViewModel noteViewModel);

    Completable deleteNoteById(String noteId);

    /**
     * Bulk cleanup that takes no habit id.
     */
    Completable deleteNotesWithNullHabit();
}
