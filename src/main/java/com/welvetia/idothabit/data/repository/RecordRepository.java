/*
 * Declares asynchronous access to per-habit records and the statistics built from them. Records
 * are saved and deleted one at a time and looked up by day, month, year, date range, date list or
 * favourite flag. Counts, averages, streaks and percentages come back as boxed numbers in a
 * Single. The BetweenDate queries take a start and end Date. Cross-habit comparisons return maps
 * keyed by HabitViewModel or a single winning view model.
 */
package com.welvetia.idothabit.data.repository;

import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.vm.DailyStatViewModel;
import com.welvetia.idothabit.data.models.vm.FavoriteCountViewModel;
import com.welvetia.idothabit.data.models.vm.HabitCompletionViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.YearlyStatViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Record queries and statistics for habits. Several queries take a ToggleType, which is only
 * copied into the returned stat view models as the period they are shown for.
 */
public interface RecordRepository {

    Single<RecordViewModel> createOrUpdateRecord(RecordViewModel recordViewModel);

    Completable deleteRecordById(String recordId);

    Single<RecordViewModel> getRecordByHabitAndDate(String habitId, Calendar selectedDate);

    /**
     * Batch lookup for many days of one habit, returned as a Map keyed by Date.
     */
    Single<Map<Date, RecordViewModel>> getRecordsByHabitAndDate(String habitId, List<Date> dates);

    Single<List<RecordViewModel>> getRecordsByHabitAndMonthAndYear(String habitId, Calendar selectedDate);

    Single<List<RecordViewModel>> getRecordsByHabitAndBetweenDate(String habitId, Date startDate, Date endDate);

    Single<Double> getAverageByHabitAndBetweenDate(String habitId, Date startDate, Date endDate);

    /**
     * Covers all habits; the ByHabit variant below limits the same statistic to one habit id.
     */
    Single<List<DailyStatViewModel>> getHabitStatusDailyStatBetweenDate(Date startDate, Date endDate, ToggleType toggleType);

    Single<List<DailyStatViewModel>> getHabitStatusDailyStatByHabitAndBetweenDate(String habitId, Date startDate, Date endDate, ToggleType toggleType);

    /**
     * Takes the year as a plain int rather than a Calendar.
     */
    Single<List<YearlyStatViewModel>> getHabitStatusYearlyStat(int year, ToggleType toggleType);

    Single<List<YearlyStatViewModel>> getHabitStatusYearlyStatByHabit(String habitId, int year, ToggleType toggleType);

    /**
     * Computed over the habit's whole history; getLongestStreakByHabitAndBetweenDate limits the
     * same measure to a date range.
     */
    Single<Integer> getLongestStreakByHabit(String habitId);

    Single<Integer> getTotalDoneByHabit(String habitId);

    Single<Integer> countTotalSkipByHabit(String habitId);

    Single<Integer> getCurrentStreakByHabit(String habitId);

    Single<List<RecordViewModel>> getRecordsByHabitAndYear(String habitId, Calendar selectedDate);

    Single<Integer> getTotalFavoritesByHabit(String habitId);

    Single<List<HabitCompletionViewModel>> getHabitCompletionBetweenDate(Date startDate, Date endDate);

    /**
     * Results are keyed by HabitViewModel, so lookups depend on that class's equals and hashCode.
     */
    Single<Map<HabitViewModel, Double>> getHabitHighestStreakPercentageBetweenDate(Date startDate, Date endDate);

    Single<Map<HabitViewModel, Integer>> getHabitWithLongestStreakBetweenDate(Date startDate, Date endDate);

    Single<Integer> getLongestStreakByHabitAndBetweenDate(String habitId, Date startDate, Date endDate);

    Single<Double> getStreakPercentageByHabitAndBetweenDate(String habitId, Date startDate, Date endDate);

    /**
     * Emits one view model instead of a map.
     */
    Single<FavoriteCountViewModel> getHabitWithMoreFavoritesBetweenDate(Date startDate, Date endDate);

    Single<List<RecordViewModel>> getRecordsByHabitFilterByFavorite(String habitId);
}
