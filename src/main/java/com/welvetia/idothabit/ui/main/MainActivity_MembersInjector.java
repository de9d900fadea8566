/*
 * Fills a MainActivity's injected fields from seven providers, first the fields that belong to its
 * superclasses (the Android injector and the base activity's preferences helper) and then its own
 * four repositories and its own preferences helper. The constructor and the static create factory
 * only store the providers. Nothing is fetched until injectMembers runs. Each call to
 * injectMembers asks every provider again, so whether two activities share an instance depends on
 * how the providers are scoped. The static inject methods each assign exactly one field with no
 * checks, so they can also be called one at a time.
 */
package com.welvetia.idothabit.ui.main;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<HabitRepository> habitRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  /**
   * A second provider of the same type as preferencesHelperProvider, kept apart because it feeds
   * the assignment made through MainActivity's own injectPreferencesHelper, not the one made
   * through BaseActivity_MembersInjector.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.habitRepositoryProvider = habitRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    return new MainActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, habitRepositoryProvider, noteRepositoryProvider, reminderRepositoryProvider, tagRepositoryProvider, preferencesHelperProvider2);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Superclass fields are set before the subclass fields. Each provider's get is called exactly
    // once per injection.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectHabitRepository(instance, habitRepositoryProvider.get());
    injectNoteRepository(instance, noteRepositoryProvider.get());
    injectReminderRepository(instance, reminderRepositoryProvider.get());
    injectTagRepository(instance, tagRepositoryProvider.get());
    // This runs last, so once injection ends, instance.preferencesHelper holds the value from
    // preferencesHelperProvider2.
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
  }

  /**
   * Assigns the field directly with the given value, with no null check and no provider involved.
   */
  public static void injectHabitRepository(MainActivity instance,
      HabitRepository habitRepository) {
    instance.habitRepository = habitRepository;
  }

  public static void injectNoteRepository(MainActivity instance,
      NoteRepository noteRepository) {
    instance.noteRepository = noteRepository;
  }

  public static void injectReminderRepository(MainActivity instance,
      ReminderRepository reminderRepository) {
    instance.reminderRepository = reminderRepository;
  }

  public static void injectTagRepository(MainActivity instance,
      TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }

  public static void injectPreferencesHelper(MainActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
