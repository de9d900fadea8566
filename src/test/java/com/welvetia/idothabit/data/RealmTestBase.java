/*
 * Gives Robolectric repository tests a fresh store and ready repositories for every test.
 * openRealm deletes test.realm and sets schema version 9 as the default configuration. It then
 * builds the five repositories from DataModule's factory methods and only afterwards swaps the io
 * scheduler for trampoline. The helper methods write through those repositories and block until
 * stored, so a test can read back what it wrote on the next line. closeScreens undoes the
 * scheduler swap after each test.
 */
package com.welvetia.idothabit.data;

import android.app.Application;

import com.welvetia.idothabit.AppStart;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.migration.DBMigration;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.di.modules.DataModule;
import com.welvetia.idothabit.di.modules.DataModule_ProvideHabitRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideNoteRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideRecordRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideReminderRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideTagRepositoryFactory;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

/**
 * Opens the app's Realm (schema 9 with DBMigration) on an empty file and builds the repositories
 * the way DataModule does, with io work run in place; after each test the screens opened through
 * AppStart are closed and the schedulers reset. Helpers make habits, records and notes of given days.
 */
public abstract class RealmTestBase {

    /**
     * Shared by the delete in openRealm and the configuration in useSchemaVersion9, so both act on
     * the same file.
     */
    protected static final String REALM_NAME = "test.realm";

    protected final Application app = RuntimeEnvironment.getApplication();
    protected HabitRepository habitRepository;
    protected RecordRepository recordRepository;
    protected NoteRepository noteRepository;
    protected ReminderRepository reminderRepository;
    protected TagRepository tagRepository;

    @Before
    public void openRealm() {
        // Realm.init must run before a default configuration is set or any Realm instance is
        // opened.
        Realm.init(app);
        // Removing the file gives every test an empty store. The boolean result is ignored, so a
        // missing file is fine.
        new File(app.getFilesDir(), REALM_NAME).delete();
        // A fresh file is created at version 9. A file at a lower version would go through
        // DBMigration when opened.
        useSchemaVersion9();
        DataModule module = new DataModule();
        habitRepository = DataModule_ProvideHabitRepositoryFactory.provideHabitRepository(module);
        // Unlike the others, the record repository also takes the application and a
        // PreferencesHelper.
        recordRepository = DataModule_ProvideRecordRepositoryFactory.provideRecordRepository(module, app, new PreferencesHelper(app));
        noteRepository = DataModule_ProvideNoteRepositoryFactory.provideNoteRepository(module);
        reminderRepository = DataModule_ProvideReminderRepositoryFactory.provideReminderRepository(module);
        tagRepository = DataModule_ProvideTagRepositoryFactory.provideTagRepository(module);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void closeScreens() {
        AppStart.closeAll();
        RxJavaPlugins.reset();
    }

    protected static void useSchemaVersion9() {
        // Protected and static, so subclasses can reset the same default configuration themselves.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(9)
                .migration(new DBMigration())
                .build());
    }

    /** Noon of the day; month is zero-based. */
    protected static Calendar day(int year, int month, int dayOfMonth) {
        // Noon keeps the instant well inside the day, so start-of-day and end-of-day bounds and
        // day comparisons place it on the intended date. For example, day(2024, Calendar.MARCH, 3)
        // is 3 March 2024 at 12:00 local time.
        return new GregorianCalendar(year, month, dayOfMonth, 12, 0);
    }

    protected HabitViewModel createHabit(String id, String title, int sortIndex) {
        // Every habit made here has the same created date and day fields, 1 January 2024, so tests
        // tell habits apart by id, title and sortIndex alone.
        Calendar created = day(2024, Calendar.JANUARY, 1);
        return habitRepository.createUpdateHabit(HabitViewModel.builder()
                .id(id).title(title).description(title + " daily").dotColor("#FF0000").iconName("ic_run")
                .sortIndex(sortIndex).dayOfMonth(1).month(Calendar.JANUARY).year(2024).created(created.getTime())
                .build()).blockingGet();
    }

    /** A habit made now, as the app makes one. */
    protected HabitViewModel habit(String title, int sortIndex) {
        // A random UUID id means repeated calls never overwrite each other.
        return habitRepository.createUpdateHabit(HabitViewModel.builder()
                .id(UUID.randomUUID().toString()).title(title).description("").dotColor("#FF7043")
                .iconName("ic_icon_sport_running").sortIndex(sortIndex).created(Calendar.getInstance().getTime())
                .build()).blockingGet();
    }

    protected RecordViewModel record(HabitViewModel habit, Calendar date, HabitStatusType status) {
        // Day, month (zero-based) and year are taken from the same Calendar as created, so the two
        // kinds of date fields agree. The status is stored as its numeric code.
        return recordRepository.createOrUpdateRecord(RecordViewModel.builder()
                .id(UUID.randomUUID().toString()).habit(habit).created(date.getTime())
                .dayOfMonth(date.get(Calendar.DAY_OF_MONTH)).month(date.get(Calendar.MONTH)).year(date.get(Calendar.YEAR))
                .habitStatusType(status.code)
                .build()).blockingGet();
    }

    protected NoteViewModel note(HabitViewModel habit, Calendar date, String text) {
        // Dates are split the same way as in record, and the note is linked through
        // habitViewModel.
        return noteRepository.createOrUpdate(NoteViewModel.builder()
                .id(UUID.randomUUID().toString()).habitViewModel(habit).note(text).created(date.getTime())
                .dayOfMonth(date.get(Calendar.DAY_OF_MONTH)).month(date.get(Calendar.MONTH)).year(date.get(Calendar.YEAR))
                .build()).blockingGet();
    }
}
