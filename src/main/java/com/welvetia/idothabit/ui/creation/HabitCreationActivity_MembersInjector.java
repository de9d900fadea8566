/*
 * Dagger MembersInjector for HabitCreationActivity. It holds one Provider for each injected
 * dependency, and in injectMembers it takes a value from each and assigns it to the activity.
 * Base-class fields are set first (the Android injector, then PreferencesHelper through
 * BaseActivity's injector), followed by the two repositories this activity declares. The static
 * inject methods write the activity's package-visible @Inject fields directly.
 */
package com.welvetia.idothabit.ui.creation;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class HabitCreationActivity_MembersInjector implements MembersInjector<HabitCreationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<HabitRepository> habitRepositoryProvider;

  /**
   * Only stores the providers. No provider is called until injectMembers runs.
   */
  public HabitCreationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<HabitRepository> habitRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.habitRepositoryProvider = habitRepositoryProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<HabitCreationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<HabitRepository> habitRepositoryProvider) {
    return new HabitCreationActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, reminderRepositoryProvider, habitRepositoryProvider);
  }

  @Override
  public void injectMembers(HabitCreationActivity instance) {
    // Superclass fields are injected before this class's own fields, matching the order of the
    // class hierarchy.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectReminderRepository(instance, reminderRepositoryProvider.get());
    injectHabitRepository(instance, habitRepositoryProvider.get());
  }

  /**
   * Direct field write. This works only because the activity's field is not private and shares
   * this package.
   */
  public static void injectReminderRepository(HabitCreationActivity instance,
      ReminderRepository reminderRepository) {
    instance.reminderRepository = reminderRepository;
  }

  public static void injectHabitRepository(HabitCreationActivity instance,
      HabitRepository habitRepository) {
    instance.habitRepository = habitRepository;
  }
}
