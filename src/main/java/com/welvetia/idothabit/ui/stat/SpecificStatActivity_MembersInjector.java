/*
 * Dagger MembersInjector that fills the activity's injected fields from providers: the Android
 * injector of DaggerAppCompatActivity, the PreferencesHelper of BaseActivity, then this class's
 * own RecordRepository and PreferencesHelper. Two PreferencesHelper providers are held, one
 * feeding the base class field and one feeding the subclass field. Whether both get() calls return
 * the same instance depends on the binding's scope.
 */
package com.welvetia.idothabit.ui.stat;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SpecificStatActivity_MembersInjector implements MembersInjector<SpecificStatActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  /**
   * Feeds SpecificStatActivity.preferencesHelper, separate from the provider used for
   * BaseActivity's field.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  public SpecificStatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<SpecificStatActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    return new SpecificStatActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, recordRepositoryProvider, preferencesHelperProvider2);
  }

  @Override
  public void injectMembers(SpecificStatActivity instance) {
    // Superclass fields are set first, then the fields declared in SpecificStatActivity, each with
    // a fresh get() from its provider.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
  }

  /**
   * Assigns the package-private field directly, which requires this class to be in the activity's
   * package.
   */
  public static void injectRecordRepository(SpecificStatActivity instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  public static void injectPreferencesHelper(SpecificStatActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
