/*
 * Reads and writes habit records in the Realm database and computes streaks, completion rates and
 * per-day or per-month done/skip/undone counts from them. Each method wraps its work in an RxJava
 * Single or Completable through fromCallable or fromAction, so nothing runs until a subscriber
 * arrives. Each call then opens the default Realm instance on the subscribing thread and closes it
 * in try-with-resources before the value is emitted. Results come back as view models built from
 * the queried objects. Records are matched either by their stored dayOfMonth/month/year fields or
 * by their created date. Several streak methods read the break-streak-on-skip preference to decide
 * whether only done records, or records of any status, form a run.
 */
package com.welvetia.idothabit.data.repository.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.Habit;
import com.welvetia.idothabit.data.models.Record;
import com.welvetia.idothabit.data.models.vm.DailyStatViewModel;
import com.welvetia.idothabit.data.models.vm.FavoriteCountViewModel;
import com.welvetia.idothabit.data.models.vm.HabitCompletionViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.YearlyStatViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.NumberUtil;
import com.welvetia.idothabit.utils.Util;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * No query results or Realm instances are kept between calls. Every method opens and closes its
 * own instance, so the caller's choice of scheduler decides which thread touches the database.
 */
public class RecordRepositoryImpl implements RecordRepository {

    private static final String TAG = "RecordRepositoryImpl";

    /**
     * Both fields are used only to read the break-streak-on-skip preference in the streak methods.
     */
    private final Context context;
    private final PreferencesHelper preferencesHelper;

    public RecordRepositoryImpl(Context context, PreferencesHelper preferencesHelper) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * Converts the view model to a Realm model and stores it, inserting a new record or replacing
     * the one with the same primary key. It emits the same view model it was given rather than
     * re-reading the stored object.
     */
    @Override
    public Single<RecordViewModel> createOrUpdateRecord(final RecordViewModel recordViewModel) {
        return Single.fromCallable(() -> {
            // The Realm is closed when this block exits, whether the callable returns or throws. A
            // thrown exception reaches the subscriber as the Single's error.
            try (Realm r = Realm.getDefaultInstance()){
                final Record record = RecordViewModel.toRealmModel(recordViewModel);
                // Realm only allows writes inside a transaction. executeTransaction commits when
                // the lambda returns and cancels the write if it throws.
                r.executeTransaction(realm -> realm.copyToRealmOrUpdate(record));
                return recordViewModel;
            }
        });
    }

    /**
     * The Calendar's fields are read inside the callable, so they are read on subscription. If the
     * caller changes the Calendar between this call and subscribing, the later values are used.
     */
    @Override
    public Single<RecordViewModel> getRecordByHabitAndDate(@NonNull String habitId, @NonNull Calendar selectedDate) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {
                // Matches on the record's stored day, month and year fields, not on its created
                // timestamp. Calendar.MONTH is zero-based, so a stored March record only matches
                // if it was saved with month 2.
                Record existingRecord = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("dayOfMonth", selectedDate.get(Calendar.DAY_OF_MONTH))
                        .equalTo("month", selectedDate.get(Calendar.MONTH))
                        .equalTo("year", selectedDate.get(Calendar.YEAR))
                        .findFirst();

                if(existingRecord != null) {
                    return Record.toViewModel(existingRecord);
                }
                else {
                    // Single.fromCallable cannot emit null. A missing record therefore comes back
                    // as an empty built view model instead of an error, and callers have to look
                    // at its fields to tell it apart from a real record.
                    return RecordViewModel.builder().build();
                }
            }
        });
    }

    /**
     * Returns every record of the habit whose stored month and year match the Calendar, ignoring
     * the day field. No sort is applied to the result.
     */
    @Override
    public Single<List<RecordViewModel>> getRecordsByHabitAndMonthAndYear(@NonNull String habitId, @NonNull Calendar calendar) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {
                RealmResults<Record> realmRecords = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("month", calendar.get(Calendar.MONTH))
                        .equalTo("year", calendar.get(Calendar.YEAR))
                        .findAll();

                return Record.toViewModels(realmRecords);
            }
        });
    }

    @Override
    public Single<List<RecordViewModel>> getRecordsByHabitFilterByFavorite(String habitId) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> realmRecords = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("favorites", true)
                        .findAll();

                // sort returns a new RealmResults and leaves the queried one as it was, so the
                // result must be reassigned. Newest created records come first.
                realmRecords = realmRecords.sort("created", Sort.DESCENDING);

                return Record.toViewModels(realmRecords);
            }
        });
    }

    @Override
    public Completable deleteRecordById(@NonNull String id) {
        // The lookup happens before the transaction and the delete inside it. An unknown id runs
        // an empty transaction, and the Completable completes normally.
        return Completable.fromAction(() -> {

            try(Realm r = Realm.getDefaultInstance()) {

                Record realmRecord = r
                        .where(Record.class)
                        .equalTo("id", id)
                        .findFirst();

                r.executeTransaction(realm -> {
                    if(realmRecord != null) {
                        realmRecord.deleteFromRealm();
                    }
                });

            }
        });
    }

    /**
     * Filters on the stored year field only, so every month of that year for the habit is
     * returned, unsorted.
     */
    @Override
    public Single<List<RecordViewModel>> getRecordsByHabitAndYear(@NonNull String habitId, @NonNull Calendar selectedDate) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("year", selectedDate.get(Calendar.YEAR))
                        .findAll();

                return Record.toViewModels(records);
            }
        });
    }

    /**
     * Counts the habit's done records over all time. Skipped records and records of other statuses
     * are not included.
     */
    @Override
    public Single<Integer> getTotalDoneByHabit(@NonNull String habitId) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("habitStatusType", HabitStatusType.DONE.code)
                        .findAll();


                return records.size();
            }
        });
    }

    @Override
    public Single<Double> getAverageByHabitAndBetweenDate(@NonNull String habitId, @NonNull Date startDate, @NonNull Date endDate) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("habitStatusType", HabitStatusType.DONE.code)
                        .between("created", startDate, endDate)
                        .findAll();

                // With no done records in the range, this returns 0.0 before any day count is
                // worked out.
                if(records.isEmpty()) {
                    return 0.0;
                }

                // The day count includes both the start and end dates (hence plus(1)). The result
                // is the percentage of those days that are done: a 7-day range with 2 done records
                // gives 2 * 100 / 7 = 28.57.
                Days days = Days.daysBetween(new LocalDate(startDate), new LocalDate(endDate));

                double daysDouble = days.plus(1).getDays();

                // The int product is formed first, and dividing it by a double keeps the fraction
                // instead of truncating it.
                return records.size() * 100 / daysDouble;
            }
        });
    }

    /**
     * Counts the habit's favorite records of any status over all time.
     */
    @Override
    public Single<Integer> getTotalFavoritesByHabit(@NonNull String habitId) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("favorites", true)
                        .findAll();


                return records.size();
            }
        });
    }

    /**
     * Finds the habit's longest run of records on consecutive calendar days. With the
     * break-on-skip preference on, only done records are queried, so a skipped day leaves a gap
     * that ends a run. With it off, records of any status join runs. Example: records on the 1st,
     * 2nd, 3rd, 5th and 6th give runs of 3 and 2, and 3 is returned.
     */
    @Override
    public Single<Integer> getLongestStreakByHabit(@NonNull String habitId) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                boolean prefBreakStreakOnSkip = preferencesHelper.getPrefBreakStreakOnSkipHabit(context);

                RealmQuery<Record> query = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId);

                if(prefBreakStreakOnSkip) {
                    query.equalTo("habitStatusType", HabitStatusType.DONE.code);
                }

                // Runs are walked in created-timestamp order. Day boundaries come from Joda
                // LocalDate built in the default time zone, not from the stored day fields.
                RealmResults<Record> records = query.findAll().sort("created", Sort.ASCENDING);

                List<Integer> streakLengths = new ArrayList<>();
                // Starts at 1 because the first record on its own is a run of one. The value only
                // matters when there is at least one record.
                int streakCount = 1;

                if(!records.isEmpty()) {
                    LocalDate firstDate = new LocalDate(records.get(0).getCreated());

                    for (int x = 1; x < records.size(); x++) {

                        LocalDate secondDate = new LocalDate(records.get(x).getCreated());

                        // A run continues only when the next record falls on exactly the following
                        // day. Two records on the same day do not match, so a duplicate day closes
                        // the run and starts a new one of length 1.
                        if (firstDate.plusDays(1).equals(secondDate)) {
                            streakCount++;
                        } else {
                            streakLengths.add(streakCount);
                            streakCount = 1;
                        }

                        firstDate = secondDate;
                    }

                    // The loop only stores a run when it breaks, so the run still open at the end
                    // has to be added here.
                    streakLengths.add(streakCount);
                }

                // Sorts run lengths in descending order so the first element is the longest. With
                // no records the list stays empty, and the next line returns 0.
                Collections.sort(streakLengths, (o1, o2) -> o2 - o1);

                return !streakLengths.isEmpty() ? streakLengths.get(0) : 0;
            }
        });
    }

    /**
     * Counts consecutive days backwards from the newest record, using the same preference rule as
     * the longest streak. The streak counts as alive only when the newest record is dated today,
     * yesterday or later. Example: with today on the 10th and records on the 9th, 8th, 7th and
     * 5th, the result is 3.
     */
    @Override
    public Single<Integer> getCurrentStreakByHabit(@NonNull String habitId) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                boolean prefBreakStreakOnSkip = preferencesHelper.getPrefBreakStreakOnSkipHabit(context);

                RealmQuery<Record> query = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId);

                if(prefBreakStreakOnSkip) {
                    query.equalTo("habitStatusType", HabitStatusType.DONE.code);
                }

                // Sorted newest first, so the walk goes backwards in time from the latest record.
                RealmResults<Record> records = query.findAll().sort("created", Sort.DESCENDING);

                int streakCount = 0;

                if(!records.isEmpty()) {
                    Record latestRecord = records.get(0);

                    Days daysBetweenNowAndLatest = Days.daysBetween(new LocalDate(), new LocalDate(latestRecord.getCreated()));
                    // compareTo is positive when today falls after the latest record's date.
                    // Combined with the size check, only a record two or more days in the past
                    // resets the streak to 0. A latest record dated two or more days in the future
                    // passes both checks.
                    int daysBetweenNowAndLatestSign = new LocalDate().compareTo(LocalDate.fromDateFields(latestRecord.getCreated()));

                    // latest record lies more than a day in the past, so the streak is broken
                    if(Math.abs(daysBetweenNowAndLatest.getDays()) > 1 && daysBetweenNowAndLatestSign > 0) {
                        return 0;
                    }

                    // At least one record is now known to be recent, so the count starts at one
                    // for it.
                    streakCount = 1;
                    LocalDate firstDate = new LocalDate(records.get(0).getCreated());

                    for (int x = 1; x < records.size(); x++) {

                        LocalDate secondDate = new LocalDate(records.get(x).getCreated());

                        // Each earlier record must fall exactly one day before the previous one.
                        // The first gap, or a second record on the same day, stops the count.
                        if (firstDate.minusDays(1).equals(secondDate)) {
                            streakCount++;
                        } else {
                            break;
                        }

                        firstDate = secondDate;
                    }

                }

                return streakCount;
            }
        });
    }

    /**
     * Same run walk as the all-time longest streak, but limited to the date range. It always
     * counts only done records, whatever the break-on-skip preference says. Realm's between
     * includes both the start and the end date.
     */
    @Override
    public Single<Integer> getLongestStreakByHabitAndBetweenDate(@NonNull String habitId,
                                                                 @NonNull Date startDate, @NonNull Date endDate) {

        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("habitStatusType", HabitStatusType.DONE.code)
                        .between("created", startDate, endDate)
                        .findAll()
                        .sort("created", Sort.ASCENDING);

                List<Integer> streakLengths = new ArrayList<>();
                int streakCount = 1;

                if(!records.isEmpty()) {
                    LocalDate firstDate = new LocalDate(records.get(0).getCreated());

                    for (int x = 1; x < records.size(); x++) {

                        LocalDate secondDate = new LocalDate(records.get(x).getCreated());

                        if (firstDate.plusDays(1).equals(secondDate)) {
                            streakCount++;
                        } else {
                            streakLengths.add(streakCount);
                            streakCount = 1;
                        }

                        firstDate = secondDate;
                    }

                    streakLengths.add(streakCount);
                }

                Collections.sort(streakLengths, (o1, o2) -> o2 - o1);

                return !streakLengths.isEmpty() ? streakLengths.get(0) : 0;
            }
        });
    }

    /**
     * Takes the longest run of done days in the range and turns it into a percentage against the
     * range length. The preference is not read here, so skipped days always break a run.
     */
    @Override
    public Single<Double> getStreakPercentageByHabitAndBetweenDate(@NonNull String habitId,
                                                                   @NonNull Date startDate, @NonNull Date endDate) {

        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("habitStatusType", HabitStatusType.DONE.code)
                        .between("created", startDate, endDate)
                        .findAll()
                        .sort("created", Sort.ASCENDING);

                List<Integer> streakLengths = new ArrayList<>();
                int streakCount = 1;

                if(!records.isEmpty()) {
                    LocalDate firstDate = new LocalDate(records.get(0).getCreated());

                    for (int x = 1; x < records.size(); x++) {

                        LocalDate secondDate = new LocalDate(records.get(x).getCreated());

                        if (firstDate.plusDays(1).equals(secondDate)) {
                            streakCount++;
                        } else {
                            streakLengths.add(streakCount);
                            streakCount = 1;
                        }

                        firstDate = secondDate;
                    }

                    streakLengths.add(streakCount);
                }

                Collections.sort(streakLengths, (o1, o2) -> o2 - o1);

                double streakPercentage = 0.0;

                // With no done records the result stays 0.0, and the range's dates are never
                // listed.
                if(!records.isEmpty()) {
                    int daysBetween = DateTimeUtil.getDatesBetween(startDate, endDate).size();
                    // The longest run and the number of dates DateTimeUtil.getDatesBetween lists
                    // for the range are passed to NumberUtil.computePercentage.
                    streakPercentage = NumberUtil.computePercentage(streakLengths.isEmpty() ? 0 : streakLengths.get(0), daysBetween);
                }

                return streakPercentage;
            }
        });
    }

    /**
     * Builds one entry per date in the range, covering all non-archived habits together. Undone is
     * the number of active habits minus that day's done and skip records. Example: with 5 active
     * habits and a day holding 2 done and 1 skip record, undone is 5 - 3 = 2. The toggle type is
     * copied into each entry unchanged.
     */
    @Override
    public Single<List<DailyStatViewModel>> getHabitStatusDailyStatBetweenDate(@NonNull Date startDate,
                                                                               @NonNull Date endDate,
                                                                               @NonNull ToggleType toggleType) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {
                RealmResults<Habit> habits = r.where(Habit.class)
                        .equalTo("archive", false)
                        .findAll();

                // Records are filtered by their habit's archive flag, so the counts cover the same
                // habits as the habit count used for undone.
                RealmResults<Record> records = r.where(Record.class)
                        .equalTo("habit.archive", false)
                        .between("created", startDate, endDate)
                        .findAll();

                List<Date> dates = DateTimeUtil.getDatesBetween(startDate, endDate);
                List<DailyStatViewModel> dailyStatViewModels = new ArrayList<>();

                for (Date date : dates) {

                    int doneCount = 0;
                    int skipCount = 0;

                    for (Record record : records) {
                        // DateUtils.isSameDay compares calendar days in the default time zone, so
                        // a record matches a date whatever its time of day. Every record is
                        // checked against every date.
                        if(DateUtils.isSameDay(date, record.getCreated())) {

                            // Count done
                            if(record.getHabitStatusType() == HabitStatusType.DONE.code) {
                                doneCount++;
                            }

                            // Count skip
                            if(record.getHabitStatusType() == HabitStatusType.SKIP.code) {
                                skipCount++;
                            }
                        }
                    }

                    // The undone count goes negative if a day holds more done and skip records
                    // than there are active habits.
                    DailyStatViewModel dailyStatViewModel = DailyStatViewModel.builder()
                            .date(date)
                            .toggleType(toggleType)
                            .doneCount(doneCount)
                            .undoneCount(habits.size() - (doneCount + skipCount))
                            .skipCount(skipCount)
                            .build();

                    dailyStatViewModels.add(dailyStatViewModel);
                }

                return dailyStatViewModels;
            }
        });
    }

    /**
     * Builds twelve monthly entries for the year, covering all non-archived habits. Records are
     * grouped by their stored month field (0 to 11), not by their created date.
     */
    @Override
    public Single<List<YearlyStatViewModel>> getHabitStatusYearlyStat(int year, @NonNull ToggleType toggleType) {
        return Single.fromCallable(() -> {
            try (Realm r = Realm.getDefaultInstance()) {
                RealmResults<Habit> habits = r.where(Habit.class)
                        .equalTo("archive", false)
                        .findAll();

                RealmResults<Record> records = r.where(Record.class)
                        .equalTo("habit.archive", false)
                        .equalTo("year", year)
                        .findAll();

                List<YearlyStatViewModel> yearlyStatViewModels = new ArrayList<>();
                // Zero-based months, matching Calendar.MONTH and the stored month field.
                Integer[] months = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

                for (Integer month : months) {

                    int doneCount = 0;
                    int skipCount = 0;

                    for (Record record : records) {
                        if(month == record.getMonth() && year == record.getYear()) {

                            // Count done
                            if(record.getHabitStatusType() == HabitStatusType.DONE.code) {
                                doneCount++;
                            }

                            // Count skip
                            if(record.getHabitStatusType() == HabitStatusType.SKIP.code) {
                               skipCount++;
                            }
                        }
                    }

                    // The day is set to 1 before the month. Without that, a current day such as
                    // the 31st combined with a shorter month would roll forward into the next
                    // month when the Calendar computes its fields.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.YEAR, year);

                    // The size of the list DateTimeUtil.getDatesWithinMonth returns is used as the
                    // number of days in the month.
                    int daysWithinMonth = DateTimeUtil.getDatesWithinMonth(calendar.getTime(), month).size();

                    // Undone is the month's habit-days minus done and skip. Example: a 30-day
                    // month with 3 active habits, 40 done and 5 skip records gives 90 - 45 = 45.
                    YearlyStatViewModel yearlyStatViewModel = YearlyStatViewModel.builder()
                            .month(month)
                            .toggleType(toggleType)
                            .doneCount(doneCount)
                            .undoneCount((daysWithinMonth * habits.size()) - (doneCount + skipCount))
                            .skipCount(skipCount)
                            .build();

                    yearlyStatViewModels.add(yearlyStatViewModel);
                }

                return yearlyStatViewModels;
            }
        });
    }

    /**
     * Same daily breakdown as the all-habits version, restricted to one habit. The archive flag is
     * not checked here.
     */
    @Override
    public Single<List<DailyStatViewModel>> getHabitStatusDailyStatByHabitAndBetweenDate(@NonNull String habitId,
                                                                                         @NonNull Date startDate,
                                                                                         @NonNull Date endDate,
                                                                                         @NonNull ToggleType toggleType) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {
                // The query by id yields at most one habit. Undone for a day is therefore 1 - done
                // - skip when the habit exists, for example 0 on a day with one done record.
                RealmResults<Habit> habits = r.where(Habit.class)
                        .equalTo("id", habitId)
                        .findAll();

                RealmResults<Record> records = r.where(Record.class)
                        .equalTo("habit.id", habitId)
                        .between("created", startDate, endDate)
                        .findAll();

                List<Date> dates = DateTimeUtil.getDatesBetween(startDate, endDate);
                List<DailyStatViewModel> dailyStatViewModels = new ArrayList<>();

                for (Date date : dates) {

                    int doneCount = 0;
                    int skipCount = 0;

                    for (Record record : records) {
                        if(DateUtils.isSameDay(date, record.getCreated())) {

                            // Count done
                            if(record.getHabitStatusType() == HabitStatusType.DONE.code) {
                                doneCount++;
                            }

                            // Count skip
                            if(record.getHabitStatusType() == HabitStatusType.SKIP.code) {
                                skipCount++;
                            }
                        }
                    }

                    DailyStatViewModel dailyStatViewModel = DailyStatViewModel.builder()
                            .date(date)
                            .toggleType(toggleType)
                            .doneCount(doneCount)
                            .undoneCount(habits.size() - (doneCount + skipCount))
                            .skipCount(skipCount)
                            .build();

                    dailyStatViewModels.add(dailyStatViewModel);
                }
                return dailyStatViewModels;
            }
        });
    }

    /**
     * Monthly breakdown for one habit. The expected count per month is just the number of days in
     * the month, since only one habit is involved.
     */
    @Override
    public Single<List<YearlyStatViewModel>> getHabitStatusYearlyStatByHabit(@NonNull String habitId, int year,
                                                                             @NonNull ToggleType toggleType) {
        return Single.fromCallable(() -> {
            try (Realm r = Realm.getDefaultInstance()) {
                RealmResults<Record> records = r.where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("year", year)
                        .findAll();

                List<YearlyStatViewModel> yearlyStatViewModels = new ArrayList<>();
                // Zero-based months, matching the stored month field that the records are grouped
                // by.
                Integer[] months = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

                for (Integer month : months) {

                    int doneCount = 0;
                    int skipCount = 0;

                    for (Record record : records) {
                        if(month == record.getMonth() && year == record.getYear()) {

                            // Count done
                            if(record.getHabitStatusType() == HabitStatusType.DONE.code) {
                                doneCount++;
                            }

                            // Count skip
                            if(record.getHabitStatusType() == HabitStatusType.SKIP.code) {
                                skipCount++;
                            }
                        }
                    }

                    // Setting the day to 1 first keeps the month from rolling over when the
                    // current day is past the end of the target month.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.YEAR, year);

                    int daysWithinMonth = DateTimeUtil.getDatesWithinMonth(calendar.getTime(), month).size();

                    // Example: March has 31 days, so 20 done and 2 skip records leave 31 - 22 = 9
                    // undone.
                    YearlyStatViewModel yearlyStatViewModel = YearlyStatViewModel.builder()
                            .month(month)
                            .toggleType(toggleType)
                            .doneCount(doneCount)
                            .undoneCount(daysWithinMonth - (doneCount + skipCount))
                            .skipCount(skipCount)
                            .build();

                    yearlyStatViewModels.add(yearlyStatViewModel);
                }

                return yearlyStatViewModels;
            }
        });
    }

    /**
     * Computes each habit's completion rate as the percentage of done records
     * against the number of days in the range, sorted by completion rate.
     */
    @Override
    public Single<List<HabitCompletionViewModel>> getHabitCompletionBetweenDate(@NonNull Date startDate,
                                                                                @NonNull Date endDate) {
        return Single.fromCallable(() -> {
            try (Realm r = Realm.getDefaultInstance()) {
                // Every active habit gets an entry, including habits with no done records, whose
                // rate then comes from a done count of 0.
                RealmResults<Habit> habits = r.where(Habit.class)
                        .equalTo("archive", false)
                        .findAll();

                // All done records of active habits in the range are loaded once and then tallied
                // per habit by comparing habit ids in a nested loop.
                RealmResults<Record> records = r.where(Record.class)
                        .equalTo("habit.archive", false)
                        .equalTo("habitStatusType", HabitStatusType.DONE.code)
                        .between("created", startDate, endDate)
                        .findAll();

                List<HabitCompletionViewModel> habitCompletionViewModelList = new ArrayList<>();

                Days days = Days.daysBetween(new LocalDate(startDate), new LocalDate(endDate));

                // add 1 so that both the start and the end date are counted
                int numberOfDays = days.plus(1).getDays();

                for (Habit habit : habits) {
                    int doneCount = 0;
                    for (Record record : records) {
                        if(record.getHabit().getId().equals(habit.getId())) {
                            doneCount++;
                        }
                    }

                    // Example: a 7-day range with 3 done records passes 3 and 7 to
                    // NumberUtil.computePercentage.
                    double completionRate = NumberUtil.computePercentage(doneCount, numberOfDays);

                    HabitCompletionViewModel habitCompletionViewModel = HabitCompletionViewModel.builder()
                            .habitViewModel(Habit.toViewModel(habit))
                            .completionRate(completionRate)
                            .build();

                    habitCompletionViewModelList.add(habitCompletionViewModel);
                }

                // Double.compare with the arguments swapped sorts highest rate first.
                // Collections.sort is stable, so habits with equal rates keep the order the habit
                // query returned them in.
                Collections.sort(habitCompletionViewModelList,
                        (o1, o2) -> Double.compare(o2.getCompletionRate(), o1.getCompletionRate()));

                return habitCompletionViewModelList;
            }
        });
    }

    /**
     * Maps each active habit to its longest run in the range as a percentage of the range length.
     * It follows the break-on-skip preference, the way the all-time streak methods do.
     */
    @Override
    public Single<Map<HabitViewModel, Double>> getHabitHighestStreakPercentageBetweenDate(@NonNull Date startDate,
                                                                                          @NonNull Date endDate) {
        return Single.fromCallable(() -> {
            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Habit> habits = r.where(Habit.class)
                        .equalTo("archive", false)
                        .findAll();

                boolean prefBreakStreakOnSkip = preferencesHelper.getPrefBreakStreakOnSkipHabit(context);

                // Summary data
                Map<HabitViewModel, Double> summaryMap = new HashMap<>();

                if(!habits.isEmpty()) {
                    for (Habit habit : habits) {
                        RealmQuery<Record> query = r
                                .where(Record.class)
                                .equalTo("habit.id", habit.getId())
                                .between("created", startDate, endDate);

                        if(prefBreakStreakOnSkip) {
                            query.equalTo("habitStatusType", HabitStatusType.DONE.code);
                        }

                        RealmResults<Record> records = query
                                .findAll()
                                .sort("created", Sort.ASCENDING);

                        // Same run walk as the other streak methods, done separately for each
                        // habit.
                        List<Integer> streakLengths = new ArrayList<>();
                        int streakCount = 1;

                        if(!records.isEmpty()) {

                            LocalDate firstDate = new LocalDate(records.get(0).getCreated());

                            for (int x = 1; x < records.size(); x++) {

                                LocalDate secondDate = new LocalDate(records.get(x).getCreated());

                                if (firstDate.plusDays(1).equals(secondDate)) {
                                    streakCount++;
                                } else {
                                    streakLengths.add(streakCount);
                                    streakCount = 1;
                                }

                                firstDate = secondDate;
                            }

                            streakLengths.add(streakCount);
                        }

                        // Sort by top highest streak
                        Collections.sort(streakLengths, (o1, o2) -> o2 - o1);

                        double highestStreakPercentage = 0;

                        if(!records.isEmpty()) {
                            int daysBetween = DateTimeUtil.getDatesBetween(startDate, endDate).size();
                            highestStreakPercentage = NumberUtil.computePercentage(streakLengths.isEmpty() ? 0 : streakLengths.get(0), daysBetween);
                        }

                        // Only positive percentages are kept, so habits with no qualifying records
                        // in the range do not appear in the map.
                        if(highestStreakPercentage > 0) {
                            summaryMap.put(Habit.toViewModel(habit), highestStreakPercentage);
                        }
                    }
                }

                // Return the map when its empty
                if(summaryMap.isEmpty()) {
                    // An empty map is returned as the plain HashMap. Otherwise the entries go
                    // through Util.sortMapByValueDesc.
                    return summaryMap;
                }

                // Sort map by value desc
                return Util.sortMapByValueDesc(summaryMap);
            }
        });
    }

    /**
     * Maps each active habit that has at least one qualifying record in the range to its longest
     * run in days. It follows the same preference rule and run walk as the percentage version.
     */
    @Override
    public Single<Map<HabitViewModel, Integer>> getHabitWithLongestStreakBetweenDate(@NonNull Date startDate,
                                                                                            @NonNull Date endDate) {
        return Single.fromCallable(() -> {
            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Habit> habits = r.where(Habit.class)
                        .equalTo("archive", false)
                        .findAll();

                boolean prefBreakStreakOnSkip = preferencesHelper.getPrefBreakStreakOnSkipHabit(context);

                // Summary data
                Map<HabitViewModel, Integer> summaryMap = new HashMap<>();

                if(!habits.isEmpty()) {
                    for (Habit habit : habits) {
                        RealmQuery<Record> query = r
                                .where(Record.class)
                                .equalTo("habit.id", habit.getId())
                                .between("created", startDate, endDate);

                        if(prefBreakStreakOnSkip) {
                            query.equalTo("habitStatusType", HabitStatusType.DONE.code);
                        }

                        RealmResults<Record> records = query
                                .findAll()
                                .sort("created", Sort.ASCENDING);

                        // Habits with no qualifying records are left out of the map, so every
                        // stored value is at least 1.
                        if(!records.isEmpty()) {
                            List<Integer> streakLengths = new ArrayList<>();
                            int streakCount = 1;

                            LocalDate firstDate = new LocalDate(records.get(0).getCreated());

                            for (int x = 1; x < records.size(); x++) {

                                LocalDate secondDate = new LocalDate(records.get(x).getCreated());

                                if (firstDate.plusDays(1).equals(secondDate)) {
                                    streakCount++;
                                } else {
                                    streakLengths.add(streakCount);
                                    streakCount = 1;
                                }

                                firstDate = secondDate;
                            }

                            streakLengths.add(streakCount);

                            // Sort by top highest streak
                            Collections.sort(streakLengths, (o1, o2) -> o2 - o1);

                            summaryMap.put(Habit.toViewModel(habit), streakLengths.isEmpty() ? 0 : streakLengths.get(0));
                        }
                    }
                }

                // Return the map when its empty
                if(summaryMap.isEmpty()) {
                    return summaryMap;
                }

                // Sort map by value desc
                return Util.sortMapByValueDesc(summaryMap);
            }
        });
    }

    /**
     * For each habit, counts the favorite records in the range and returns
     * the habit with the most favorites.
     */
    @Override
    public Single<FavoriteCountViewModel> getHabitWithMoreFavoritesBetweenDate(@NonNull Date startDate,
                                                                           @NonNull Date endDate) {
        return Single.fromCallable(() -> {
            try (Realm r = Realm.getDefaultInstance()) {

                // No archive filter is applied, so archived habits also compete for the most
                // favorites.
                RealmResults<Habit> habits = r.where(Habit.class).findAll();

                // Summary data
                FavoriteCountViewModel favoriteCountViewModel = new FavoriteCountViewModel();

                if(!habits.isEmpty()) {

                    List<FavoriteCountViewModel> favoriteCountViewModels = new ArrayList<>();

                    for (Habit habit : habits) {
                        RealmResults<Record> records = r.where(Record.class)
                                .equalTo("habit.id", habit.getId())
                                .equalTo("favorites", true)
                                .between("created", startDate, endDate)
                                .findAll();

                        FavoriteCountViewModel habitFavoriteCount = FavoriteCountViewModel.builder()
                                .habitViewModel(Habit.toViewModel(habit))
                                .count(records.size())
                                .build();

                        favoriteCountViewModels.add(habitFavoriteCount);
                    }

                    if(!favoriteCountViewModels.isEmpty()) {
                        // Sorts by favorite count, highest first. Ties keep query order because
                        // the sort is stable. When every count is zero, the first habit queried is
                        // still returned, with a count of 0.
                        Collections.sort(favoriteCountViewModels, (o1, o2) -> o2.getCount() - o1.getCount());
                        favoriteCountViewModel = favoriteCountViewModels.get(0);
                    }
                }
                return favoriteCountViewModel;
            }
        });
    }

    /**
     * Maps each requested date to the habit's record created on that calendar day. Dates without a
     * record are left out of the map.
     */
    @Override
    public Single<Map<Date, RecordViewModel>> getRecordsByHabitAndDate(@NonNull String habitId,
                                                                           @NonNull List<Date> dates) {
        return Single.fromCallable(() -> {
            try (Realm r = Realm.getDefaultInstance()) {

                // All of the habit's records are loaded regardless of the dates asked for, then
                // matched in a nested loop over dates and records.
                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .findAll();

                // Summary data
                Map<Date, RecordViewModel> recordMap = new HashMap<>();

                if(!records.isEmpty()) {
                    for(Date date : dates) {
                        for (Record record : records) {
                            // put overwrites, so when several records fall on the same day, the
                            // last one in query order is the one kept.
                            if(DateUtils.isSameDay(date, record.getCreated())) {
                                recordMap.put(date, Record.toViewModel(record));
                            }
                        }
                    }
                }

                return recordMap;
            }
        });
    }

    /**
     * Counts the habit's skipped records over all time.
     */
    @Override
    public Single<Integer> countTotalSkipByHabit(@NonNull String habitId) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .equalTo("habitStatusType", HabitStatusType.SKIP.code)
                        .findAll();


                return records.size();
            }
        });
    }

    /**
     * Returns the habit's records of any status created within the range, both ends included,
     * unsorted.
     */
    @Override
    public Single<List<RecordViewModel>> getRecordsByHabitAndBetweenDate(@NonNull String habitId,
                                                                         @NonNull Date startDate,
                                                                         @NonNull Date endDate) {
        return Single.fromCallable(() -> {

            try (Realm r = Realm.getDefaultInstance()) {

                RealmResults<Record> records = r
                        .where(Record.class)
                        .equalTo("habit.id", habitId)
                        .between("created", startDate, endDate)
                        .findAll();


                return Record.toViewModels(records);
            }
        });
    }
}
