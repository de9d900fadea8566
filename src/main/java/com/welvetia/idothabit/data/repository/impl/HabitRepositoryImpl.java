/*
 * Saves, deletes and queries habits, together with the records, reminders and notes that point at
 * them through habit.id, in the default Realm. Every method returns a lazy RxJava Single or
 * Completable, so no work runs until subscription, and each run opens its own Realm instance that
 * try-with-resources closes. Results are mapped to view models inside that try block, before the
 * instance closes. Writes go through executeTransaction. Active habits are listed highest
 * sortIndex first; updateHabitSortIndex renumbers the indexes from 0, and getMaxSortIndex reads
 * the current top.
 */
package com.welvetia.idothabit.data.repository.impl;

import android.text.TextUtils;

import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.exception.EntityIdNotFoundException;
import com.welvetia.idothabit.data.models.Habit;
import com.welvetia.idothabit.data.models.Note;
import com.welvetia.idothabit.data.models.Record;
import com.welvetia.idothabit.data.models.Reminder;
import com.welvetia.idothabit.data.models.vm.ArchiveViewModel;
import com.welvetia.idothabit.data.models.vm.HabitContainerViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.repository.HabitRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

public class HabitRepositoryImpl implements HabitRepository {

    @Override
    public Single<HabitViewModel> createUpdateHabit(HabitViewModel habitViewModel) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // TextUtils.isEmpty rejects both a null and an empty id before copyToRealmOrUpdate
                // upserts by primary key; the exception reaches the subscriber as onError and
                // nothing is written.
                if (TextUtils.isEmpty(habitViewModel.getId())) {
                    throw new EntityIdNotFoundException("Id not set");
                }
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(HabitViewModel.toRealmModel(habitViewModel)));
            }
            // The caller's view model is returned as passed in, not re-read from the stored row.
            return habitViewModel;
        });
    }

    @Override
    public Completable deleteHabitById(final String habitId) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {

                // The dependants are deleted by hand: records, reminders and notes linked through
                // habit.id are queried before the transaction and removed with the habit.
                RealmResults<Record> recordsByHabitId = realm.where(Record.class)
                        .equalTo("habit.id", habitId)
                        .findAll();

                RealmResults<Reminder> reminderRealmResults = realm.where(Reminder.class)
                        .equalTo("habit.id", habitId)
                        .findAll();

                RealmResults<Note> notes = realm.where(Note.class)
                        .equalTo("habit.id", habitId)
                        .findAll();

                Habit habitToDelete = realm.where(Habit.class)
                        .equalTo("id", habitId)
                        .findFirst();

                // All four deletions share one transaction, so either all of them apply or none
                // do.
                realm.executeTransaction(r -> {
                    recordsByHabitId.deleteAllFromRealm();
                    reminderRealmResults.deleteAllFromRealm();
                    notes.deleteAllFromRealm();
                    // An unknown id is not an error: the dependant queries then come back empty,
                    // and only the missing habit itself is skipped.
                    if (habitToDelete != null) {
                        habitToDelete.deleteFromRealm();
                    }
                });
            }
        });
    }

    @Override
    public Single<HabitViewModel> getHabitById(final String habitId) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Habit habit = realm.where(Habit.class)
                        .equalTo("id", habitId)
                        .findFirst();
                // An unknown id yields an empty built view model rather than an error, so callers
                // have to check its fields.
                if (habit == null) {
                    return HabitViewModel.builder().build();
                } else {
                    return Habit.toViewModel(habit);
                }
            }
        });
    }

    @Override
    public Single<List<HabitViewModel>> bulkUpdateHabit(List<HabitViewModel> habitViewModels) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The whole list is written in one transaction; unlike createUpdateHabit, no id is
                // checked here.
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(HabitViewModel.toRealmModels(habitViewModels)));
            }
            return habitViewModels;
        });
    }

    @Override
    public Single<Integer> getMaxSortIndex() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The descending sort puts the highest index first: indexes 0, 3 and 7 give 7. An
                // empty table gives 0, the same as a single habit at index 0.
                RealmResults<Habit> habitRealmResults = realm.where(Habit.class)
                        .findAll()
                        .sort("sortIndex", Sort.DESCENDING);
                if (habitRealmResults.isEmpty()) {
                    return 0;
                } else {
                    return Objects.requireNonNull(habitRealmResults.get(0)).getSortIndex();
                }
            }
        });
    }

    @Override
    public Single<List<HabitContainerViewModel>> getHabitsAndFilterRecordsByDate(final Calendar calendar) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Habit> habitResults = realm.where(Habit.class)
                        .equalTo("archive", false)
                        .findAll()
                        .sort("sortIndex", Sort.DESCENDING);

                // The month length comes from the calendar's instant read in the system default
                // zone, for example 29 for February 2024.
                YearMonth yearMonth = YearMonth.from(calendar.getTime().toInstant()
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate());

                int lengthOfMonth = yearMonth.lengthOfMonth();

                List<HabitContainerViewModel> containerViewModels = new ArrayList<>();

                if (!habitResults.isEmpty()) {
                    for (Habit habit : habitResults) {
                        // Records are matched on Calendar.MONTH, which is zero-based (January is
                        // 0), so this finds records only if their month field uses the same
                        // numbering.
                        RealmResults<Record> results = realm.where(Record.class)
                                .equalTo("habit.id", habit.getId())
                                .equalTo("month", calendar.get(MONTH))
                                .equalTo("year", calendar.get(YEAR))
                                .findAll();

                        // Every active habit gets a container, with an empty record list when it
                        // has no records in that month.
                        HabitContainerViewModel containerViewModel = HabitContainerViewModel.builder()
                                .habitViewModel(Habit.toViewModel(habit))
                                .recordViewModels(Record.toViewModels(results))
                                .lengthOfDays(lengthOfMonth)
                                .build();

                        containerViewModels.add(containerViewModel);
                    }
                }

                return containerViewModels;
            }
        });
    }

    @Override
    public Completable updateHabitSortIndex() {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The ascending sort lets the lowest old index become 0. Old indexes 2, 2 and 5
                // become 0, 1 and 2, and ties keep whatever order the sort yields.
                RealmResults<Habit> results = realm.where(Habit.class).findAll().sort("sortIndex", Sort.ASCENDING);
                if (!results.isEmpty()) {
                    // The loop indexes a snapshot: the live results would reorder as habits that
                    // share a sortIndex get new ones, visiting some twice and others never.
                    OrderedRealmCollection<Habit> snapshot = results.createSnapshot();
                    // All the renumbering happens in a single transaction, so readers never see a
                    // partly renumbered list.
                    realm.executeTransaction(r -> {
                        for (int i = 0; i < snapshot.size(); i++) {
                            Habit habit = snapshot.get(i);
                            if (habit != null) {
                                habit.setSortIndex(i);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public Single<List<ArchiveViewModel>> getArchiveHabits() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Only archived habits are read, ordered alphabetically by title.
                RealmResults<Habit> habitResults = realm.where(Habit.class)
                        .equalTo("archive", true)
                        .findAll()
                        .sort("title", Sort.ASCENDING);

                List<ArchiveViewModel> archiveViewModels = new ArrayList<>();

                if (!habitResults.isEmpty()) {
                    for (Habit habit : habitResults) {

                        // The query is kept so that the first and last created dates can both be
                        // read from it. With no records, minDate and maxDate return null, so both
                        // archive dates may be null.
                        RealmQuery<Record> query = realm.where(Record.class)
                                .equalTo("habit.id", habit.getId());

                        Date firstDate = query.findAll().minDate("created");
                        Date lastDate = query.findAll().maxDate("created");

                        // Only the SKIP and DONE status codes are counted, so the two totals need
                        // not add up to the number of records.
                        long totalSkipDays = realm.where(Record.class)
                                .equalTo("habit.id", habit.getId())
                                .equalTo("habitStatusType", HabitStatusType.SKIP.code)
                                .count();

                        long totalDoneDays = realm.where(Record.class)
                                .equalTo("habit.id", habit.getId())
                                .equalTo("habitStatusType", HabitStatusType.DONE.code)
                                .count();

                        ArchiveViewModel viewModel = ArchiveViewModel.builder()
                                .habitId(habit.getId())
                                .habitTitle(habit.getTitle())
                                .totalDaysDone(totalDoneDays)
                                .totalDaysSkip(totalSkipDays)
                                .dateFirstUpdate(firstDate)
                                .dateLastUpdate(lastDate)
                                .build();

                        archiveViewModels.add(viewModel);
                    }
                }
                return archiveViewModels;
            }
        });
    }

    @Override
    public Completable archiveHabit(String habitId) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final Habit habit = realm.where(Habit.class)
                        .equalTo("id", habitId)
                        .findFirst();
                // An unknown id makes requireNonNull throw inside the transaction;
                // executeTransaction cancels it and rethrows, and the Completable signals onError.
                realm.executeTransaction(r -> Objects.requireNonNull(habit).setArchive(true));
            }
        });
    }

    @Override
    public Completable unArchiveHabit(String habitId) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final Habit habit = realm.where(Habit.class)
                        .equalTo("id", habitId)
                        .findFirst();
                // An unknown id fails the same way as in archiveHabit.
                realm.executeTransaction(r -> Objects.requireNonNull(habit).setArchive(false));
            }
        });
    }

    @Override
    public Single<List<HabitViewModel>> findAllUnarchive() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The filter and order match getHabitsAndFilterRecordsByDate, but records are not
                // loaded.
                RealmResults<Habit> habitResults = realm.where(Habit.class)
                        .equalTo("archive", false)
                        .findAll()
                        .sort("sortIndex", Sort.DESCENDING);

                return Habit.toViewModels(habitResults);
            }
        });
    }
}
