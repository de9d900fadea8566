/*
 * Dagger members injector for the habit editing activity: it keeps one Provider per injected field
 * and, on each injectMembers call, asks each Provider for a value and stores it on the activity,
 * superclass fields first.
 */
package com.welvetia.idothabit.ui.modification;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * One Provider per field to fill: the Android injector, the preferences helper and the two
 * repositories.
 */
public final class HabitModificationActivity_MembersInjector implements MembersInjector<HabitModificationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<HabitRepository> habitRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  public HabitModificationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.habitRepositoryProvider = habitRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  public static MembersInjector<HabitModificationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    // Static factory that only forwards the four providers to the constructor.
    return new HabitModificationActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, habitRepositoryProvider, reminderRepositoryProvider);
  }

  @Override
  public void injectMembers(HabitModificationActivity instance) {
    // Superclass fields are injected first through their own injectors, then this class's
    // repositories.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectHabitRepository(instance, habitRepositoryProvider.get());
    injectReminderRepository(instance, reminderRepositoryProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class is in the
   * activity's package.
   */
  public static void injectHabitRepository(HabitModificationActivity instance,
      HabitRepository habitRepository) {
    instance.habitRepository = habitRepository;
  }

  public static void injectReminderRepository(HabitModificationActivity instance,
      ReminderRepository reminderRepository) {
    instance.reminderRepository = reminderRepository;
  }
}
