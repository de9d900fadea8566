/*
 * Saves, deletes and queries notes in the default Realm, each call deferred in an RxJava Single or
 * Completable and run on its own Realm instance that try-with-resources closes. Notes belong to a
 * habit through habit.id. They are looked up either by their created timestamp or by their stored
 * dayOfMonth, month and year fields, and the latter are compared with Calendar values, where month
 * is zero-based. deleteNotesWithNullHabit removes notes whose habit link is null.
 */
package com.welvetia.idothabit.data.repository.impl;

import com.welvetia.idothabit.data.exception.EntityIdNotFoundException;
import com.welvetia.idothabit.data.models.Note;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.repository.NoteRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

public class NoteRepositoryImpl implements NoteRepository {

    @Override
    public Single<NoteViewModel> createOrUpdate(final NoteViewModel note) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Only a null id is rejected here; an empty string passes, whereas the habit,
                // reminder and tag repositories reject it through TextUtils.isEmpty.
                if (note.getId() == null) {
                    throw new EntityIdNotFoundException("Id not set");
                }
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(NoteViewModel.toRealmModel(note)));
            }
            return note;
        });
    }

    @Override
    public Completable deleteNoteById(final String noteId) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final Note note = realm.where(Note.class)
                        .equalTo("id", noteId)
                        .findFirst();
                // A missing note makes the transaction a no-op.
                realm.executeTransaction(r -> {
                    if (note != null) {
                        note.deleteFromRealm();
                    }
                });
            }
        });
    }

    @Override
    public Single<Map<Date, NoteViewModel>> getNoteByHabitAndDates(String habitId, List<Date> dates) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // All notes of the habit are loaded once and matched against each requested date
                // in memory, which costs the number of dates times the number of notes.
                RealmResults<Note> results = realm.where(Note.class)
                        .equalTo("habit.id", habitId)
                        .findAll();

                Map<Date, NoteViewModel> target = new HashMap<>();

                if (!results.isEmpty()) {
                    for (Date date : dates) {
                        for (Note note : results) {
                            // isSameDay compares the calendar day and ignores the time. If several
                            // notes fall on one day, the last one iterated overwrites the earlier
                            // ones. Dates without a note are absent from the map, and no notes at
                            // all gives an empty map. A null date or a null created value makes
                            // isSameDay throw.
                            if (DateUtils.isSameDay(date, note.getCreated())) {
                                target.put(date, Note.toViewModel(note));
                            }
                        }

                    }
                }

                return target;
            }
        });
    }

    @Override
    public Single<NoteViewModel> getNoteByHabitAndDate(String habitId, Calendar calendar) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Matching is on the stored day fields, not on created. A missing note yields an
                // empty NoteViewModel rather than an error.
                Note note = realm.where(Note.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("dayOfMonth", calendar.get(DAY_OF_MONTH))
                        .equalTo("month", calendar.get(MONTH))
                        .equalTo("year", calendar.get(YEAR))
                        .findFirst();
                if (note != null) {
                    return Note.toViewModel(note);
                } else {
                    return new NoteViewModel();
                }
            }
        });
    }

    @Override
    public Single<List<NoteViewModel>> getNotesByHabit(String habitId) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Newest notes come first.
                RealmResults<Note> results = realm.where(Note.class)
                        .equalTo("habit.id", habitId)
                        .findAll()
                        .sort("created", Sort.DESCENDING);

                return Note.toViewModels(results);
            }
        });
    }

    @Override
    public Single<List<NoteViewModel>> getNotesByHabitAndMonthAndYear(String habitId, Calendar calendar) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // MONTH is zero-based, so the stored month has to use the same numbering for this
                // to match.
                RealmResults<Note> results = realm.where(Note.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("month", calendar.get(MONTH))
                        .equalTo("year", calendar.get(YEAR))
                        .findAll()
                        .sort("created", Sort.DESCENDING);

                return Note.toViewModels(results);
            }
        });
    }

    @Override
    public Completable deleteNotesWithNullHabit() {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // These are notes whose habit link is null; all of them are removed in one
                // transaction.
                final RealmResults<Note> realmResults = realm.where(Note.class)
                        .isNull("habit")
                        .findAll();
                realm.executeTransaction(r -> realmResults.deleteAllFromRealm());
            }
        });
    }

    @Override
    public Single<List<NoteViewModel>> getNotesByHabitAndBetweenDate(String habitId, Date startDate, Date endDate) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Realm's between includes both ends, and the results are left unsorted, unlike
                // the other note list queries.
                RealmResults<Note> results = realm.where(Note.class)
                        .equalTo("habit.id", habitId)
                        .between("created", startDate, endDate)
                        .findAll();

                return Note.toViewModels(results);
            }
        });
    }
}
