/*
 * Dagger members injector for MainFragment. The constructor and create store five providers in the
 * same parameter order. injectMembers calls get() on each provider and passes the values to the
 * static inject methods, which assign MainFragment's package-visible fields. The Android injector
 * goes first, through DaggerFragment_MembersInjector, because that field belongs to the
 * superclass; the habit, record, tag and preference fields follow in the order MainFragment
 * declares them.
 */
package com.welvetia.idothabit.ui.main.fragment;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.data.repository.TagRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a MainFragment from the providers held here; the constructor
 * order must match the order used by create.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Each provider is held rather than its value, so get() runs again on every injectMembers call
   * and one injector can fill many MainFragment pages.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<HabitRepository> habitRepositoryProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MainFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.habitRepositoryProvider = habitRepositoryProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MainFragment_MembersInjector(androidInjectorProvider, habitRepositoryProvider, recordRepositoryProvider, tagRepositoryProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The superclass field is set through its own class's helper, because it is not visible as a
    // MainFragment field here.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectHabitRepository(instance, habitRepositoryProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectTagRepository(instance, tagRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Each static inject method assigns one field directly. This class must therefore stay in the
   * fragment's package, and the fields it writes must not become private.
   */
  public static void injectHabitRepository(MainFragment instance,
      HabitRepository habitRepository) {
    instance.habitRepository = habitRepository;
  }

  public static void injectRecordRepository(MainFragment instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  public static void injectTagRepository(MainFragment instance, TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }

  public static void injectPreferencesHelper(MainFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
