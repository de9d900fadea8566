/*
 * Fills a ReminderActivity's injected fields from three providers: the Android injector, the
 * preferences helper and the reminder repository. injectMembers assigns them in class order, first
 * DaggerAppCompatActivity's field, then BaseActivity's, then the activity's own repository. Each
 * injection calls get() on its provider at that moment.
 */
package com.welvetia.idothabit.ui.reminder;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ReminderActivity_MembersInjector implements MembersInjector<ReminderActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  public ReminderActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ReminderRepository> reminderRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor, so callers can hold the result as a plain
   * MembersInjector.
   */
  public static MembersInjector<ReminderActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    return new ReminderActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, reminderRepositoryProvider);
  }

  @Override
  public void injectMembers(ReminderActivity instance) {
    // The superclass fields are set first, so the activity's own field is set last.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectReminderRepository(instance, reminderRepositoryProvider.get());
    }

  /**
   * Writes the field directly, which works only because reminderRepository is package-private and
   * this class shares its package.
   */
  public static void injectReminderRepository(ReminderActivity instance,
      ReminderRepository reminderRepository) {
    instance.reminderRepository = reminderRepository;
  }
}
