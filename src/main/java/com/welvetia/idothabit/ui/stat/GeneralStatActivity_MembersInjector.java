/*
 * Fills GeneralStatActivity's dependencies from four providers. The base-class members are set
 * first, through DaggerAppCompatActivity_MembersInjector and BaseActivity_MembersInjector, and
 * then the activity's own recordRepository and preferencesHelper fields. Each injection calls
 * get() on its provider at that moment, so whether the two PreferencesHelper fields share an
 * instance depends on how those providers are bound.
 */
package com.welvetia.idothabit.ui.stat;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class GeneralStatActivity_MembersInjector implements MembersInjector<GeneralStatActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  /**
   * A separate provider for the activity's own preferencesHelper field, which is distinct from the
   * one the base-class injector sets.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  public GeneralStatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
  }

  public static MembersInjector<GeneralStatActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    return new GeneralStatActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, recordRepositoryProvider, preferencesHelperProvider2);
  }

  @Override
  public void injectMembers(GeneralStatActivity instance) {
    // Base-class members are injected before the subclass's, so the activity's own fields are set
    // last.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
  }

  /**
   * Assigns the field directly, which needs the field to be visible within the package, so it
   * cannot be private.
   */
  public static void injectRecordRepository(GeneralStatActivity instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  /**
   * Sets GeneralStatActivity's own preferencesHelper rather than the base class's;
   * evaluateAdContainerVisibility reads this field.
   */
  public static void injectPreferencesHelper(GeneralStatActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
