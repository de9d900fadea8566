/*
 * Runs NoteRepository and TagRepository against the empty Realm of RealmTestBase. The notes test
 * queries one habit's notes by habit, by month, by date range and by single date, then edits and
 * deletes one. It then deletes a habit straight in Realm and lets deleteNotesWithNullHabit remove
 * the notes left behind. The tags test stores tags singly and as a list, reads them by sortIndex
 * and by ids, and checks that deleting a habit removes it from its tags while deleting a tag
 * leaves its habits.
 */
package com.welvetia.idothabit.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.models.Habit;
import com.welvetia.idothabit.data.models.Note;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.utils.DateTimeUtil;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NoteAndTagRepositoryImplTest extends RealmTestBase {

    /**
     * Note texts in the order the repository returned them, so the assertions also check ordering.
     */
    private static List<String> texts(List<NoteViewModel> notes) {
        return notes.stream().map(NoteViewModel::getNote).collect(Collectors.toList());
    }

    @Test
    public void notesByHabitMonthAndRangeAndNotesOfAGoneHabitCleanedUp() {
        HabitViewModel run = createHabit("run", "Run", 0);
        HabitViewModel read = createHabit("read", "Read", 1);
        note(run, day(2024, Calendar.MARCH, 1), "first");
        NoteViewModel middle = note(run, day(2024, Calendar.MARCH, 15), "middle");
        note(run, day(2024, Calendar.APRIL, 2), "april");
        note(read, day(2024, Calendar.MARCH, 1), "chapter 1");

        // Newest first (2 April, 15 March, 1 March), and Read's note on 1 March is left out.
        assertEquals(Arrays.asList("april", "middle", "first"), texts(noteRepository.getNotesByHabit("run").blockingGet()));
        assertEquals(Arrays.asList("middle", "first"),
                texts(noteRepository.getNotesByHabitAndMonthAndYear("run", day(2024, Calendar.MARCH, 20)).blockingGet()));
        // The range runs from the start of 1 March to the end of 10 March, so only "first" falls
        // inside it.
        assertEquals(Arrays.asList("first"), texts(noteRepository.getNotesByHabitAndBetweenDate("run",
                DateTimeUtil.setStartTime(day(2024, Calendar.MARCH, 1).getTime()).getTime(),
                DateTimeUtil.setEndTime(day(2024, Calendar.MARCH, 10).getTime()).getTime()).blockingGet()));
        // A date with no note yields a view model with a null id.
        assertNull(noteRepository.getNoteByHabitAndDate("run", day(2024, Calendar.MARCH, 2)).blockingGet().getId());

        // The id is kept, so createOrUpdate replaces the stored note. Only "april" and "first"
        // remain after this id is deleted, so no second copy was added.
        middle.setNote("middle, edited");
        noteRepository.createOrUpdate(middle).blockingGet();
        assertEquals("middle, edited", noteRepository.getNoteByHabitAndDate("run", day(2024, Calendar.MARCH, 15)).blockingGet().getNote());
        Date fifteenth = day(2024, Calendar.MARCH, 15).getTime();
        // The map is keyed by the Date passed in, and each note comes with its habit, so the title
        // can be read.
        Map<Date, NoteViewModel> byDate = noteRepository.getNoteByHabitAndDates("run", Arrays.asList(fifteenth)).blockingGet();
        assertEquals("Run", byDate.get(fifteenth).getHabitViewModel().getTitle());
        noteRepository.deleteNoteById(middle.getId()).blockingAwait();
        assertEquals(Arrays.asList("april", "first"), texts(noteRepository.getNotesByHabit("run").blockingGet()));

        // a habit deleted on its own leaves notes whose habit reads null; the clean-up removes them
        try (Realm realm = Realm.getDefaultInstance()) {
            // Deleting in a raw transaction bypasses the repository's clean-up, so the note
            // "chapter 1" is left with a null habit.
            realm.executeTransaction(r -> r.where(Habit.class).equalTo("id", "read").findFirst().deleteFromRealm());
            assertNull(realm.where(Note.class).equalTo("note", "chapter 1").findFirst().getHabit());
        }
        noteRepository.deleteNotesWithNullHabit().blockingAwait();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Only the orphan was removed, leaving Run's "april" and "first".
            assertEquals(2, realm.where(Note.class).count());
        }
    }

    @Test
    public void tagsKeepTheirHabitsUntilAHabitIsDeleted() {
        HabitViewModel run = createHabit("run", "Run", 0);
        HabitViewModel read = createHabit("read", "Read", 1);
        tagRepository.createUpdate(TagViewModel.builder().id("health").name("Health")
                .habitViewModels(new ArrayList<>(Arrays.asList(run, read))).sortIndex(1).build()).blockingGet();
        // The list overload completes without a value, hence blockingAwait rather than
        // blockingGet.
        tagRepository.createUpdate(Arrays.asList(
                TagViewModel.builder().id("morning").name("Morning").habitViewModels(new ArrayList<>(Arrays.asList(run))).sortIndex(2).build(),
                TagViewModel.builder().id("empty").name("Empty").habitViewModels(new ArrayList<>()).sortIndex(0).build())).blockingAwait();

        List<TagViewModel> tags = tagRepository.findAll().blockingGet();
        // findAll orders by descending sortIndex: Morning (2), Health (1), Empty (0).
        assertEquals(Arrays.asList("Morning", "Health", "Empty"), tags.stream().map(TagViewModel::getName).collect(Collectors.toList()));
        // The tag keeps its habits in the order they were given.
        assertEquals(Arrays.asList(run, read), tags.get(1).getHabitViewModels());
        assertEquals(2, (int) tagRepository.getMaxSortIndex().blockingGet());
        // Results follow the store's sortIndex order rather than the order of the ids passed:
        // asking for "empty" and "health" returns Health, then Empty.
        assertEquals(Arrays.asList("Health", "Empty"), tagRepository.findByIds(new String[]{"empty", "health"}).blockingGet()
                .stream().map(TagViewModel::getName).collect(Collectors.toList()));

        // Deleting Read through the repository also drops it from the Health tag's habits.
        habitRepository.deleteHabitById("read").blockingAwait();
        assertEquals(Arrays.asList(run), tagRepository.findByIds(new String[]{"health"}).blockingGet().get(0).getHabitViewModels());

        // Deleting a tag leaves its habits in place, as the title lookup on Run afterwards shows.
        tagRepository.deleteById("morning").blockingAwait();
        assertEquals(Arrays.asList("Health", "Empty"), tagRepository.findAll().blockingGet().stream()
                .map(TagViewModel::getName).collect(Collectors.toList()));
        assertEquals("Run", habitRepository.getHabitById("run").blockingGet().getTitle());
        assertTrue(tagRepository.findByIds(new String[]{"morning"}).blockingGet().isEmpty());
    }
}
