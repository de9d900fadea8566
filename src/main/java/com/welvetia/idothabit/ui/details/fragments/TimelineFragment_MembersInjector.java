/*
 * Sets four dependencies on a TimelineFragment. The Android injector goes into the DaggerFragment
 * base class through DaggerFragment_MembersInjector. The record repository, note repository and
 * preferences helper are written straight into the fragment's own fields. Nothing is stored on the
 * fragment until injectMembers runs, and each value comes from its provider only at that moment.
 */
package com.welvetia.idothabit.ui.details.fragments;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a TimelineFragment from the providers held here; the constructor
 * order must match the order used by create.
 */
public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  /**
   * Feeds the androidInjector field declared by the DaggerFragment base class, which the fragment
   * uses to inject its own children.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public TimelineFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<TimelineFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // create only wraps the providers; none of them is called here, so building the injector has
    // no side effects.
    return new TimelineFragment_MembersInjector(androidInjectorProvider, recordRepositoryProvider, noteRepositoryProvider, preferencesHelperProvider);
  }

  /**
   * Every call takes a fresh get() from each provider, so one injector serves every
   * TimelineFragment it injects.
   */
  @Override
  public void injectMembers(TimelineFragment instance) {
    // The base-class field is set first, then the three fragment fields; if a provider's get()
    // throws, the fields after it stay unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectNoteRepository(instance, noteRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectRecordRepository(TimelineFragment instance,
      RecordRepository recordRepository) {
    // The static setters write the field directly, so recordRepository, noteRepository and
    // preferencesHelper must stay visible to this package; they can be called alone without an
    // injector instance.
    instance.recordRepository = recordRepository;
  }

  public static void injectNoteRepository(TimelineFragment instance,
      NoteRepository noteRepository) {
    instance.noteRepository = noteRepository;
  }

  public static void injectPreferencesHelper(TimelineFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
