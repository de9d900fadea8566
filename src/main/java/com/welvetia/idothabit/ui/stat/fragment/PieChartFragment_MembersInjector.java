/*
 * Fills a PieChartFragment's injected fields from three providers: the Android injector through
 * the DaggerFragment injector helper, then the record repository and preferences helper written
 * straight into the fragment's own fields. The constructor and create only store the providers,
 * and each injectMembers call asks every provider for a fresh value at that moment.
 */
package com.welvetia.idothabit.ui.stat.fragment;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PieChartFragment_MembersInjector implements MembersInjector<PieChartFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public PieChartFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<PieChartFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new PieChartFragment_MembersInjector(androidInjectorProvider, recordRepositoryProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(PieChartFragment instance) {
    // The inherited Android injector field is set first by the base-class helper, before the
    // fragment's own two fields are filled.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Static so it can be used without an injector instance; it assigns the field directly, so
   * recordRepository must be visible from this package.
   */
  public static void injectRecordRepository(PieChartFragment instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  public static void injectPreferencesHelper(PieChartFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
