/*
 * Builds an old, version-0 Realm file by hand and checks what the app's repositories read from it
 * once the base class reopens it at schema version 9. It also sends a back-up and a restore
 * through RealmBackupRestore, using content URIs whose streams Robolectric's content-resolver
 * shadow supplies. writeVersion0File defines the old schema by string names through a DynamicRealm
 * and fills it through oldHabit and oldRecord. The tests use the repositories, REALM_NAME, app and
 * the helpers createHabit, record and day from RealmTestBase, so they rely on whatever store state
 * that base class prepares. The back-up tests collect each callback outcome as a string, so one
 * equality check covers both the order and the count of reports.
 */
package com.welvetia.idothabit.data.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.data.models.vm.TagViewModel;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RealmFileTest extends RealmTestBase {

    /** A file of schema version 0: habits, records with their note, reminders without weekdays. */
    public static void writeVersion0File(String realmName) {
        // The configuration names the file given by the caller and fixes schema version 0. A
        // DynamicRealm needs no model classes, so the old schema can be declared by string names
        // even though the app's current classes differ from it.
        RealmConfiguration version0 = new RealmConfiguration.Builder().name(realmName).schemaVersion(0).build();
        // The try-with-resources closes this instance before the test opens the same file again at
        // the newer schema.
        try (DynamicRealm realm = DynamicRealm.getInstance(version0)) {
            realm.executeTransaction(r -> {
                // Habit is kept in a variable because Record and Reminder both link to it through
                // addRealmObjectField.
                RealmObjectSchema habit = r.getSchema().create("Habit")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("title", String.class)
                        .addField("description", String.class)
                        .addField("created", Date.class)
                        .addField("dayOfMonth", int.class)
                        .addField("month", int.class)
                        .addField("year", int.class)
                        .addField("dotColor", String.class);
                r.getSchema().create("Record")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmObjectField("habit", habit)
                        .addField("created", Date.class)
                        .addField("dayOfMonth", int.class)
                        .addField("month", int.class)
                        .addField("year", int.class)
                        .addField("note", String.class);
                r.getSchema().create("Reminder")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("type", String.class)
                        .addField("hourOfDay", int.class)
                        .addField("minutes", int.class)
                        .addRealmObjectField("habit", habit);
                // Habit "run" is created on 1 January 2020 and "read" on 2 January 2020, so "read"
                // is the newer one. Run gets three records with the notes "felt good", null and
                // "", one of each kind of note.
                DynamicRealmObject run = oldHabit(r, "run", "Run", 1);
                oldHabit(r, "read", "Read", 2);
                oldRecord(r, "r1", run, 3, "felt good");
                oldRecord(r, "r2", run, 4, null);
                oldRecord(r, "r3", run, 5, "");
                // The reminder's minutes stay at the int default 0, and this schema has no weekday
                // fields at all.
                DynamicRealmObject reminder = r.createObject("Reminder", "reminder-run");
                reminder.setString("type", "AUTO");
                reminder.setInt("hourOfDay", 7);
                reminder.setObject("habit", run);
            });
        }
    }

    /**
     * Only title, dotColor and created are set, so description and the day, month and year ints
     * keep their defaults. createdDay picks the January 2020 date that orders the habits by age.
     */
    private static DynamicRealmObject oldHabit(DynamicRealm realm, String id, String title, int createdDay) {
        DynamicRealmObject habit = realm.createObject("Habit", id);
        habit.setString("title", title);
        habit.setString("dotColor", "#00FF00");
        habit.setDate("created", day(2020, Calendar.JANUARY, createdDay).getTime());
        return habit;
    }

    /**
     * The date is written twice, once as created and once split into dayOfMonth, month and year.
     * month holds Calendar.JANUARY, which is 0 because Calendar months count from zero.
     */
    private static void oldRecord(DynamicRealm realm, String id, DynamicRealmObject habit, int dayOfMonth, String note) {
        DynamicRealmObject record = realm.createObject("Record", id);
        record.setObject("habit", habit);
        record.setDate("created", day(2020, Calendar.JANUARY, dayOfMonth).getTime());
        record.setInt("dayOfMonth", dayOfMonth);
        record.setInt("month", Calendar.JANUARY);
        record.setInt("year", 2020);
        record.setString("note", note);
    }

    @Test
    public void version0FileIsMigratedToVersion9WithTheMigrationDefaults() {
        writeVersion0File(REALM_NAME);
        // From here on, every read goes through the repositories on the migrated file, so each
        // assertion checks a migration outcome rather than data written by the test itself.
        useSchemaVersion9();

        // newest habit first gets sortIndex 0; the highest sortIndex is listed first
        List<HabitViewModel> habits = habitRepository.findAllUnarchive().blockingGet();
        assertEquals(Arrays.asList("Run", "Read"), habits.stream().map(HabitViewModel::getTitle).collect(Collectors.toList()));
        // Traced: Read, created 2 January, gets sortIndex 0, and Run, created 1 January, gets 1,
        // so Run comes first.
        assertEquals(Arrays.asList(1, 0), habits.stream().map(HabitViewModel::getSortIndex).collect(Collectors.toList()));
        assertEquals("ic_icon_trends_hot_flame", habits.get(0).getIconName());
        assertFalse(habits.get(0).isArchive());

        // The query passes a date in May 2020, and all three January 2020 records come back, so
        // the lookup matches on the year alone.
        List<RecordViewModel> records = recordRepository.getRecordsByHabitAndYear("run", day(2020, Calendar.MAY, 1)).blockingGet();
        assertEquals(3, records.size());
        // Migrated records are expected to be DONE and not favourites, whatever their note was.
        assertTrue(records.stream().allMatch(r -> r.getHabitStatusType() == HabitStatusType.DONE.code && !r.isFavorites()));

        // only the non-empty record note became a Note, once
        for (int reading = 0; reading < 2; reading++) {
            List<NoteViewModel> notes = noteRepository.getNotesByHabit("run").blockingGet();
            assertEquals(1, notes.size());
            assertEquals("felt good", notes.get(0).getNote());
            // Day 3 traces the note back to record r1, and the habit link must resolve to Run.
            assertEquals(3, notes.get(0).getDayOfMonth());
            assertEquals("Run", notes.get(0).getHabitViewModel().getTitle());
        }

        ReminderViewModel reminder = reminderRepository.getReminderByHabitId("run").blockingGet();
        assertEquals(7, reminder.getHourOfDay());
        // No weekday field existed in version 0, so Monday is expected to read as 0.
        assertEquals(0, reminder.getMonday());
        // A positive uniqueNumber shows the migration gave the old reminder one, even though
        // version 0 had no such field.
        assertTrue(reminder.getUniqueNumber() > 0);

        assertTrue(tagRepository.findAll().blockingGet().isEmpty());
        // Tagging both migrated habits and reading the count of 2 back checks that the new
        // tag-to-habit link works on the old data.
        tagRepository.createUpdate(TagViewModel.builder().id("t").name("Sport").habitViewModels(new ArrayList<>(habits)).build()).blockingGet();
        assertEquals(2, tagRepository.findAll().blockingGet().get(0).getHabitViewModels().size());
    }

    /** The back-up and restore that SettingsActivity makes, telling what it reports in results. */
    private RealmBackupRestore backupRestore(List<String> results) {
        // Each outcome becomes one string, so a test can compare the exact order and number of
        // reports. An error is recorded with the message the restore passes along.
        RealmBackupRestore.Callback callback = new RealmBackupRestore.Callback() {
            @Override
            public void backUpSuccess(String path) {
                results.add("backed up");
            }

            @Override
            public void restoreSuccess() {
                results.add("restored");
            }

            @Override
            public void error(String error) {
                results.add("error " + error);
            }
        };
        return RealmBackupRestore.builder().context(app).callback(callback).build();
    }

    @Test
    public void backUpFileRestoredIntoAnEmptiedStore() {
        createHabit("run", "Run", 0);
        record(habitRepository.getHabitById("run").blockingGet(), day(2024, Calendar.MARCH, 1), HabitStatusType.DONE);
        List<String> results = new ArrayList<>();
        RealmBackupRestore backupRestore = backupRestore(results);
        // the picked document: what the back-up writes is what the restore reads
        Intent document = new Intent().setData(Uri.parse("content://documents/backup.realm"));
        ByteArrayOutputStream backUpFile = new ByteArrayOutputStream();
        // The shadow content resolver sends everything backUp writes for this URI into the byte
        // array.
        shadowOf(app.getContentResolver()).registerOutputStream(document.getData(), backUpFile);

        backupRestore.backUp(document);
        // This must follow backUp: toByteArray copies the bytes written so far, and the restore
        // then reads exactly that copy for the same URI.
        shadowOf(app.getContentResolver()).registerInputStream(document.getData(), new ByteArrayInputStream(backUpFile.toByteArray()));
        habitRepository.deleteHabitById("run").blockingAwait();
        // Walk is created and deleted after the back-up, so it exists neither in the file nor in
        // the emptied store.
        createHabit("walk", "Walk", 0);
        habitRepository.deleteHabitById("walk").blockingAwait();
        assertTrue(habitRepository.findAllUnarchive().blockingGet().isEmpty());

        backupRestore.restore(document);
        assertEquals(Arrays.asList("backed up", "restored"), results);
        assertEquals(Arrays.asList("Run"), habitRepository.findAllUnarchive().blockingGet().stream()
                .map(HabitViewModel::getTitle).collect(Collectors.toList()));
        // The March 2024 record comes back together with its habit.
        assertEquals(1, recordRepository.getRecordsByHabitAndYear("run", day(2024, Calendar.MARCH, 1)).blockingGet().size());
    }

    @Test
    public void aRestoreWhoseDocumentFailsMidwayKeepsTheStore() {
        createHabit("run", "Run", 0);
        Intent document = new Intent().setData(Uri.parse("content://documents/broken.realm"));
        // The stream returns 100 zero bytes and then fails. Because of the post-decrement, the
        // checks see left as 100 down to 1 on those reads, and the 101st read sees 0 and throws.
        shadowOf(app.getContentResolver()).registerInputStream(document.getData(), new InputStream() {
            private int left = 100;

            @Override
            public int read() throws IOException {
                if (left-- <= 0) throw new IOException("connection lost");
                return 0;
            }
        });
        List<String> results = new ArrayList<>();
        backupRestore(results).restore(document);
        // Only the error is reported: the IOException message appears after the callback's "error
        // " prefix, and no success is recorded.
        assertEquals(Arrays.asList("error connection lost"), results);
        // Run is still listed, so a restore that fails midway leaves the existing store intact.
        assertEquals(Arrays.asList("Run"), habitRepository.findAllUnarchive().blockingGet().stream()
                .map(HabitViewModel::getTitle).collect(Collectors.toList()));
    }
}
