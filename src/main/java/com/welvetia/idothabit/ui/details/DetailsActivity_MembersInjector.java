/*
 * Fills the injected fields of a DetailsActivity from a fixed set of providers. A caller gets an
 * instance through create and then calls injectMembers on each activity. That method first sets
 * the fields of the activity's superclasses through their own injectors, then the activity's four
 * repository fields, and last its own preferences helper. Each static inject method assigns one
 * field and can also be called directly to set a single dependency.
 */
package com.welvetia.idothabit.ui.details;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {

    /**
     * Supplies the dispatching injector that is handed to the DaggerAppCompatActivity part of the
     * activity.
     */
    private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    /**
     * Feeds the preferences helper set through BaseActivity's injector, which is separate from
     * preferencesHelper0Provider below.
     */
    private final javax.inject.Provider<PreferencesHelper> preferencesHelperProvider;

    private final javax.inject.Provider<RecordRepository> recordRepositoryProvider;

    private final javax.inject.Provider<HabitRepository> habitRepositoryProvider;

    private final javax.inject.Provider<NoteRepository> noteRepositoryProvider;

    private final javax.inject.Provider<ReminderRepository> reminderRepositoryProvider;

    /**
     * Feeds the preferencesHelper field declared on DetailsActivity itself; as a second provider
     * of the same type, each of the two fields receives whatever its own provider returns.
     */
    private final Provider<PreferencesHelper> preferencesHelper0Provider;

    public DetailsActivity_MembersInjector(
            javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            javax.inject.Provider<PreferencesHelper> preferencesHelperProvider,
            javax.inject.Provider<RecordRepository> recordRepositoryProvider,
            javax.inject.Provider<HabitRepository> habitRepositoryProvider,
            javax.inject.Provider<NoteRepository> noteRepositoryProvider,
            javax.inject.Provider<ReminderRepository> reminderRepositoryProvider,
            Provider<PreferencesHelper> preferencesHelper0Provider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.recordRepositoryProvider = recordRepositoryProvider;
        this.habitRepositoryProvider = habitRepositoryProvider;
        this.noteRepositoryProvider = noteRepositoryProvider;
        this.reminderRepositoryProvider = reminderRepositoryProvider;
        this.preferencesHelper0Provider = preferencesHelper0Provider;
    }

    /**
     * Equivalent to the constructor; the argument order must match, because the two
     * PreferencesHelper providers share a type and would swap without any compile error if passed
     * out of order.
     */
    public static MembersInjector<DetailsActivity> create(
            javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            javax.inject.Provider<PreferencesHelper> preferencesHelperProvider,
            javax.inject.Provider<RecordRepository> recordRepositoryProvider,
            javax.inject.Provider<HabitRepository> habitRepositoryProvider,
            javax.inject.Provider<NoteRepository> noteRepositoryProvider,
            javax.inject.Provider<ReminderRepository> reminderRepositoryProvider,
            Provider<PreferencesHelper> preferencesHelper0Provider) {
        return new DetailsActivity_MembersInjector(
                androidInjectorProvider,
                preferencesHelperProvider,
                recordRepositoryProvider,
                habitRepositoryProvider,
                noteRepositoryProvider,
                reminderRepositoryProvider,
                preferencesHelper0Provider);
    }

    /**
     * Calls get on each provider once per call, so a provider that builds new objects gives every
     * injected activity fresh ones.
     */
    @Override
    public void injectMembers(DetailsActivity instance) {
        // Superclass fields are set before the activity's own fields.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                instance, androidInjectorProvider.get());
        BaseActivity_MembersInjector.injectPreferencesHelper(
                instance, preferencesHelperProvider.get());
        injectRecordRepository(instance, recordRepositoryProvider.get());
        injectHabitRepository(instance, habitRepositoryProvider.get());
        injectNoteRepository(instance, noteRepositoryProvider.get());
        injectReminderRepository(instance, reminderRepositoryProvider.get());
        // The activity's own preferencesHelper comes last, from the second provider.
        injectPreferencesHelper(instance, preferencesHelper0Provider.get());
    }

    /**
     * Assigns the field directly, so the field must be visible to this class from the same package
     * rather than private.
     */
    public static void injectRecordRepository(DetailsActivity instance,
            RecordRepository recordRepository) {
        instance.recordRepository = recordRepository;
    }

    public static void injectHabitRepository(DetailsActivity instance,
            HabitRepository habitRepository) {
        instance.habitRepository = habitRepository;
    }

    public static void injectNoteRepository(DetailsActivity instance,
            NoteRepository noteRepository) {
        instance.noteRepository = noteRepository;
    }

    public static void injectReminderRepository(DetailsActivity instance,
            ReminderRepository reminderRepository) {
        instance.reminderRepository = reminderRepository;
    }

    public static void injectPreferencesHelper(DetailsActivity instance,
            PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }
}
