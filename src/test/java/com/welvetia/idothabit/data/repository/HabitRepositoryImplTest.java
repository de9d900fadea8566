/*
 * Runs HabitRepository against the empty Realm that RealmTestBase opens. The first test follows
 * one pair of habits through lookup, reordering, the March card view, archiving with its summary,
 * unarchiving and deletion. The deletion removes the habit's records, reminder and notes but
 * leaves the other habit's reminder. The second test shows that a habit without an id is refused
 * with nothing stored, and that archiving an unknown id fails.
 */
package com.welvetia.idothabit.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.exception.EntityIdNotFoundException;
import com.welvetia.idothabit.data.models.vm.ArchiveViewModel;
import com.welvetia.idothabit.data.models.vm.HabitContainerViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HabitRepositoryImplTest extends RealmTestBase {

    /**
     * Titles of the unarchived habits, in the order the repository returns them.
     */
    private List<String> unarchivedTitles() {
        return habitRepository.findAllUnarchive().blockingGet().stream()
                .map(HabitViewModel::getTitle).collect(Collectors.toList());
    }

    @Test
    public void habitIsCreatedReadReorderedArchivedUnarchivedAndDeletedWithItsData() {
        HabitViewModel run = createHabit("run", "Run", 0);
        HabitViewModel read = createHabit("read", "Read", 1);

        HabitViewModel stored = habitRepository.getHabitById("run").blockingGet();
        assertEquals("Run", stored.getTitle());
        assertEquals("ic_run", stored.getIconName());
        // An unknown id yields a view model with a null id rather than an error.
        assertNull(habitRepository.getHabitById("missing").blockingGet().getId());
        assertEquals(1, (int) habitRepository.getMaxSortIndex().blockingGet());
        // Read (sortIndex 1) is listed before Run (sortIndex 0), because the order is by
        // descending sortIndex.
        assertEquals(Arrays.asList("Read", "Run"), unarchivedTitles());

        // reordered: the highest sortIndex comes first; renumbering keeps the order from 0 up
        run.setSortIndex(7);
        read.setSortIndex(3);
        // Both habits are saved in one call. Since 7 is greater than 3, Run now comes first.
        habitRepository.bulkUpdateHabit(Arrays.asList(run, read)).blockingGet();
        assertEquals(Arrays.asList("Run", "Read"), unarchivedTitles());
        // Renumbering the two habits gives them 0 and 1 while keeping their order, so the maximum
        // drops from 7 to 1.
        habitRepository.updateHabitSortIndex().blockingAwait();
        assertEquals(1, (int) habitRepository.getMaxSortIndex().blockingGet());
        assertEquals(Arrays.asList("Run", "Read"), unarchivedTitles());

        // Three of these records fall in March (the 3rd, 9th and 5th), and the fourth falls on 1
        // April.
        record(run, day(2024, Calendar.MARCH, 3), HabitStatusType.DONE);
        record(run, day(2024, Calendar.MARCH, 9), HabitStatusType.DONE);
        record(run, day(2024, Calendar.MARCH, 5), HabitStatusType.SKIP);
        record(run, day(2024, Calendar.APRIL, 1), HabitStatusType.DONE);
        // A day in March selects that month. Run's card comes first and holds only its 3 March
        // records, lengthOfDays is March's 31, and Read's card is empty.
        List<HabitContainerViewModel> cards = habitRepository.getHabitsAndFilterRecordsByDate(day(2024, Calendar.MARCH, 20)).blockingGet();
        assertEquals("run", cards.get(0).getHabitViewModel().getId());
        assertEquals(3, cards.get(0).getRecordViewModels().size());
        assertEquals(31, cards.get(0).getLengthOfDays());
        assertTrue(cards.get(1).getRecordViewModels().isEmpty());

        // The summary spans all records, not just March's: 3 done (3 March, 9 March, 1 April) and
        // 1 skip. The first and last update dates are 3 March and 1 April.
        habitRepository.archiveHabit("run").blockingAwait();
        assertEquals(Arrays.asList("Read"), unarchivedTitles());
        List<ArchiveViewModel> archive = habitRepository.getArchiveHabits().blockingGet();
        assertEquals(1, archive.size());
        assertEquals("Run", archive.get(0).getHabitTitle());
        assertEquals(3, archive.get(0).getTotalDaysDone());
        assertEquals(1, archive.get(0).getTotalDaysSkip());
        assertEquals(day(2024, Calendar.MARCH, 3).getTime(), archive.get(0).getDateFirstUpdate());
        assertEquals(day(2024, Calendar.APRIL, 1).getTime(), archive.get(0).getDateLastUpdate());

        // Since sortIndex was untouched, unarchiving puts Run back ahead of Read.
        habitRepository.unArchiveHabit("run").blockingAwait();
        assertTrue(habitRepository.getArchiveHabits().blockingGet().isEmpty());
        assertFalse(habitRepository.getHabitById("run").blockingGet().isArchive());
        assertEquals(Arrays.asList("Run", "Read"), unarchivedTitles());

        // Both habits get reminders so the delete can be shown to remove only Run's.
        reminderRepository.createUpdateReminder(ReminderViewModel.builder().id("reminder-run").habit(run)
                .type(ReminderType.AUTO.toString()).hourOfDay(7).monday(1).uniqueNumber(42).build()).blockingGet();
        reminderRepository.createUpdateReminder(ReminderViewModel.builder().id("reminder-read").habit(read)
                .type(ReminderType.MANUAL.toString()).hourOfDay(21).uniqueNumber(43).build()).blockingGet();
        assertEquals(7, reminderRepository.getReminderByHabitId("run").blockingGet().getHourOfDay());
        note(run, day(2024, Calendar.MARCH, 3), "easy 5k");

        // The delete goes through the repository, so Run's records, reminder and note go with the
        // habit.
        habitRepository.deleteHabitById("run").blockingAwait();
        assertNull(habitRepository.getHabitById("run").blockingGet().getId());
        assertEquals(Arrays.asList("Read"), unarchivedTitles());
        assertTrue(recordRepository.getRecordsByHabitAndYear("run", day(2024, Calendar.MARCH, 1)).blockingGet().isEmpty());
        assertNull(reminderRepository.getReminderByHabitId("run").blockingGet().getId());
        assertTrue(noteRepository.getNotesByHabit("run").blockingGet().isEmpty());
        assertEquals(Arrays.asList("reminder-read"), reminderRepository.findAll().blockingGet().stream()
                .map(ReminderViewModel::getId).collect(Collectors.toList()));
    }

    @Test
    public void habitWithoutIdIsRefusedAndUnknownHabitCannotBeArchived() {
        // The failure surfaces through blockingGet, and the empty list afterwards shows nothing
        // was stored.
        assertThrows(EntityIdNotFoundException.class,
                () -> habitRepository.createUpdateHabit(HabitViewModel.builder().title("No id").build()).blockingGet());
        assertTrue(habitRepository.findAllUnarchive().blockingGet().isEmpty());
        // For an unknown id, the failure surfaces through blockingAwait as a NullPointerException.
        assertThrows(NullPointerException.class, () -> habitRepository.archiveHabit("missing").blockingAwait());
    }
}
