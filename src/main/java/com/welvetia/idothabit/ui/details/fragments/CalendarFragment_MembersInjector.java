/*
 * Fills the injected fields of a CalendarFragment from four providers that are captured once,
 * either through create or the constructor. Each injectMembers call asks every provider for a
 * value anew with get() and passes it on. The Android injector goes through the support-fragment
 * injector of Dagger; the preferences helper and both repositories go to the three static setters,
 * which assign the fragment's fields directly. Whether two fragments share an instance therefore
 * depends only on how the providers are scoped.
 */
package com.welvetia.idothabit.ui.details.fragments;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  public CalendarFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider) {
    return new CalendarFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider, noteRepositoryProvider, recordRepositoryProvider);
  }

  /**
   * The Android injector is set first and the app fields after it, in the order the providers were
   * passed in; no setter reads another field, so the order changes nothing else.
   */
  @Override
  public void injectMembers(CalendarFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectNoteRepository(instance, noteRepositoryProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
  }

  /**
   * The setters are static, so a caller can fill a single field with its own value without
   * building this injector or touching the providers.
   */
  public static void injectPreferencesHelper(CalendarFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectNoteRepository(CalendarFragment instance,
      NoteRepository noteRepository) {
    instance.noteRepository = noteRepository;
  }

  public static void injectRecordRepository(CalendarFragment instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }
}
