/*
 * Fills a LineChartFragment's injected fields from Dagger providers. injectMembers first hands the
 * Android injector to the DaggerFragment base through its own members injector, then sets the
 * record repository and the preferences helper. Each provider's get is called once per
 * injectMembers call. The two static methods assign the package-private fields directly, so they
 * can also be used without an instance of this class.
 */
package com.welvetia.idothabit.ui.stat.fragment;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection about qualifier or scope annotations on inject methods for this
 * class.
 */
@SuppressWarnings("QualifierOrScopeAnnotationOnInjectMethod")
public final class LineChartFragment_MembersInjector implements MembersInjector<LineChartFragment> {
  /**
   * Providers are kept instead of values; nothing is fetched until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LineChartFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Does the same as the constructor and exists as a static factory.
   */
  public static MembersInjector<LineChartFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LineChartFragment_MembersInjector(androidInjectorProvider, recordRepositoryProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(LineChartFragment instance) {
    // The base class's field is set before the fragment's own two fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectRecordRepository(LineChartFragment instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  public static void injectPreferencesHelper(LineChartFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
