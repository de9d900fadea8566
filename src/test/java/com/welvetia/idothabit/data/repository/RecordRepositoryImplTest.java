/*
 * Checks RecordRepository lookups, counts, streaks and statistics on the fixed data that makeMarch
 * writes before each test. The first test reads records by date, month, year, range and favourite,
 * updates and deletes one. The second test works out streaks, percentages, completion rankings and
 * daily and yearly counts for March 2024. It ends by switching on pref_break_streak_on_skip_habit
 * to show that the skip then breaks the streak. The third test builds records relative to today to
 * check the current streak.
 */
package com.welvetia.idothabit.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import androidx.preference.PreferenceManager;

import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.vm.DailyStatViewModel;
import com.welvetia.idothabit.data.models.vm.HabitCompletionViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.YearlyStatViewModel;
import com.welvetia.idothabit.utils.DateTimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * "run" in March 2024: done on the 1st-3rd, skipped on the 4th, done on the 5th and 6th, plus
 * done on 28 February; "read" has no records in March.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordRepositoryImplTest extends RealmTestBase {

    private HabitViewModel run;
    private HabitViewModel read;
    /**
     * The record of 2 March, kept so tests can update and delete that exact record by id.
     */
    private RecordViewModel second;
    /**
     * March bounds are computed by DateTimeUtil from a mid-month day, the same way the app gets
     * them.
     */
    private Date marchStart;
    private Date marchEnd;

    @Before
    public void makeMarch() {
        run = createHabit("run", "Run", 0);
        read = createHabit("read", "Read", 1);
        record(run, day(2024, Calendar.FEBRUARY, 28), HabitStatusType.DONE);
        for (int dayOfMonth = 1; dayOfMonth <= 6; dayOfMonth++) {
            RecordViewModel record = record(run, day(2024, Calendar.MARCH, dayOfMonth),
                    dayOfMonth == 4 ? HabitStatusType.SKIP : HabitStatusType.DONE);
            if (dayOfMonth == 2) {
                second = record;
            }
        }
        Pair<Date, Date> march = DateTimeUtil.getMonthStartDateAndEndDate(day(2024, Calendar.MARCH, 15));
        marchStart = march.first;
        marchEnd = march.second;
    }

    @Test
    public void recordsAreMarkedByDateAndFoundByMonthYearRangeAndFavourite() {
        // The status comes back as its numeric code.
        assertEquals(HabitStatusType.SKIP.code,
                recordRepository.getRecordByHabitAndDate("run", day(2024, Calendar.MARCH, 4)).blockingGet().getHabitStatusType());
        // A day with no record yields a view model with a null id.
        assertNull(recordRepository.getRecordByHabitAndDate("run", day(2024, Calendar.MARCH, 10)).blockingGet().getId());

        // the same record updated: marked favourite, not added again
        second.setFavorites(true);
        // The id is unchanged, so this updates the stored record. Exactly one favourite, on day 2,
        // follows.
        recordRepository.createOrUpdateRecord(second).blockingGet();
        List<RecordViewModel> favourites = recordRepository.getRecordsByHabitFilterByFavorite("run").blockingGet();
        assertEquals(1, favourites.size());
        assertEquals(2, favourites.get(0).getDayOfMonth());
        assertEquals(1, (int) recordRepository.getTotalFavoritesByHabit("run").blockingGet());
        // Run holds the only favourite in March, so it is the habit returned.
        assertEquals("run", recordRepository.getHabitWithMoreFavoritesBetweenDate(marchStart, marchEnd).blockingGet().getHabitViewModel().getId());

        // March holds six records (days 1 to 6). The year of 1 May 2024 adds 28 February, giving
        // 7. The range 1-3 March gives 3.
        assertEquals(6, recordRepository.getRecordsByHabitAndMonthAndYear("run", day(2024, Calendar.MARCH, 20)).blockingGet().size());
        assertEquals(7, recordRepository.getRecordsByHabitAndYear("run", day(2024, Calendar.MAY, 1)).blockingGet().size());
        assertEquals(3, recordRepository.getRecordsByHabitAndBetweenDate("run",
                DateTimeUtil.setStartTime(day(2024, Calendar.MARCH, 1).getTime()).getTime(),
                DateTimeUtil.setEndTime(day(2024, Calendar.MARCH, 3).getTime()).getTime()).blockingGet().size());
        Date fourth = DateTimeUtil.setStartTime(day(2024, Calendar.MARCH, 4).getTime()).getTime();
        // There is no record on the 10th, so the map holds one entry, found under the start-of-day
        // Date that was passed in.
        Map<Date, RecordViewModel> byDate = recordRepository.getRecordsByHabitAndDate("run",
                Arrays.asList(fourth, day(2024, Calendar.MARCH, 10).getTime())).blockingGet();
        assertEquals(1, byDate.size());
        assertEquals(HabitStatusType.SKIP.code, byDate.get(fourth).getHabitStatusType());
        // Done records: 28 February plus 1, 2, 3, 5 and 6 March, giving 6. The skip on the 4th
        // gives the skip count of 1.
        assertEquals(6, (int) recordRepository.getTotalDoneByHabit("run").blockingGet());
        assertEquals(1, (int) recordRepository.countTotalSkipByHabit("run").blockingGet());

        // Deleting 2 March removes the only favourite as well.
        recordRepository.deleteRecordById(second.getId()).blockingAwait();
        assertNull(recordRepository.getRecordByHabitAndDate("run", day(2024, Calendar.MARCH, 2)).blockingGet().getId());
        assertTrue(recordRepository.getRecordsByHabitFilterByFavorite("run").blockingGet().isEmpty());
    }

    @Test
    public void streaksAndCompletionOfAKnownMonth() {
        // any status continues a streak; 29 February is missing, so 28 February stands alone
        assertEquals(6, (int) recordRepository.getLongestStreakByHabit("run").blockingGet());
        // For March alone, 3 matches the done run of 1-3 March, ended by the skip on the 4th.
        assertEquals(3, (int) recordRepository.getLongestStreakByHabitAndBetweenDate("run", marchStart, marchEnd).blockingGet());
        // A 3-day streak out of March's 31 days gives 300.0 / 31, about 9.68 percent.
        assertEquals(300.0 / 31, recordRepository.getStreakPercentageByHabitAndBetweenDate("run", marchStart, marchEnd).blockingGet(), 1e-9);
        assertEquals(500.0 / 31, recordRepository.getAverageByHabitAndBetweenDate("run", marchStart, marchEnd).blockingGet(), 1e-9);

        List<HabitCompletionViewModel> completion = recordRepository.getHabitCompletionBetweenDate(marchStart, marchEnd).blockingGet();
        assertEquals("run", completion.get(0).getHabitViewModel().getId());
        assertEquals(500.0 / 31, completion.get(0).getCompletionRate(), 1e-9);
        // Read has no March records, so it comes second with a rate of 0.
        assertEquals(0.0, completion.get(1).getCompletionRate(), 0);

        // over the year, 8 done days of "read" rank above the 6 of "run", though less than 1 point apart
        for (int dayOfMonth = 1; dayOfMonth <= 8; dayOfMonth++) {
            record(read, day(2024, Calendar.APRIL, dayOfMonth), HabitStatusType.DONE);
        }
        // Year bounds taken from a March day, covering all of 2024.
        Pair<Date, Date> year = DateTimeUtil.getYearStartDateAndEndDate(day(2024, Calendar.MARCH, 15));
        assertEquals(Arrays.asList("read", "run"), recordRepository.getHabitCompletionBetweenDate(year.first, year.second).blockingGet()
                .stream().map(completionOfHabit -> completionOfHabit.getHabitViewModel().getId()).collect(Collectors.toList()));

        // Only Run appears. The value 600.0 / 31 means all six days 1-6 count here, the skip
        // included.
        Map<HabitViewModel, Double> highest = recordRepository.getHabitHighestStreakPercentageBetweenDate(marchStart, marchEnd).blockingGet();
        assertEquals(1, highest.size());
        assertEquals(600.0 / 31, highest.get(run), 1e-9);
        assertEquals(6, (int) recordRepository.getHabitWithLongestStreakBetweenDate(marchStart, marchEnd).blockingGet().get(run));

        // One entry per March day. Index 3 is the 4th, with Run skipped and Read having no record,
        // hence one skip and one undone. Index 4 is the 5th, with Run done.
        List<DailyStatViewModel> daily = recordRepository.getHabitStatusDailyStatBetweenDate(marchStart, marchEnd, ToggleType.MONTH).blockingGet();
        assertEquals(31, daily.size());
        assertEquals(1, daily.get(3).getSkipCount());
        assertEquals(1, daily.get(3).getUndoneCount());
        assertEquals(1, daily.get(4).getDoneCount());
        // The yearly list is indexed by zero-based month. For March: 5 done and 1 skip, and 2
        // habits × 31 days − 6 records = 56 undone.
        YearlyStatViewModel yearlyMarch = recordRepository.getHabitStatusYearlyStat(2024, ToggleType.YEAR).blockingGet().get(Calendar.MARCH);
        assertEquals(5, yearlyMarch.getDoneCount());
        assertEquals(1, yearlyMarch.getSkipCount());
        assertEquals(31 * 2 - 6, yearlyMarch.getUndoneCount());

        // with the preference on, a skipped day breaks the streak
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_break_streak_on_skip_habit", true).commit();
        // With the skip breaking the run, the longest streak becomes 1-3 March (3), and the March
        // percentage drops to 300.0 / 31.
        assertEquals(3, (int) recordRepository.getLongestStreakByHabit("run").blockingGet());
        assertEquals(300.0 / 31, recordRepository.getHabitHighestStreakPercentageBetweenDate(marchStart, marchEnd).blockingGet().get(run), 1e-9);
    }

    @Test
    public void currentStreakCountsBackFromARecentDayAndEndsAfterAGap() {
        // The dates are relative to the real today because the current streak counts back from the
        // present.
        Calendar today = Calendar.getInstance();
        // Records 0, 1 and 2 days ago form a run of 3. The missing day 3 ends it, so the record 4
        // days ago does not count.
        for (int daysAgo : new int[]{0, 1, 2, 4}) {
            Calendar date = (Calendar) today.clone();
            date.add(Calendar.DAY_OF_MONTH, -daysAgo);
            record(read, date, HabitStatusType.DONE);
        }
        assertEquals(3, (int) recordRepository.getCurrentStreakByHabit("read").blockingGet());
        // Run's records lie in 2024, not next to today, so its current streak is 0.
        assertEquals(0, (int) recordRepository.getCurrentStreakByHabit("run").blockingGet());
    }
}
