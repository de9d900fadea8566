/*
 * Fills the injected fields of a DotsFragment. injectMembers takes one fresh value from each of
 * three providers, which are captured once through create or the constructor. The Android injector
 * goes through Dagger's support-fragment injector, and the static setters assign the record
 * repository and preferences helper fields directly. DotsFragment reads both fields from
 * onViewCreated onward, so this has to run before its view is created.
 */
package com.welvetia.idothabit.ui.details.fragments;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DotsFragment_MembersInjector implements MembersInjector<DotsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DotsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<DotsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DotsFragment_MembersInjector(androidInjectorProvider, recordRepositoryProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(DotsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRecordRepository(instance, recordRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Static, so a single field can be set on its own without building this injector or asking the
   * providers.
   */
  public static void injectRecordRepository(DotsFragment instance,
      RecordRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  public static void injectPreferencesHelper(DotsFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
