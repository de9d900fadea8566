/*
 * Builds a RecordRepository from DataModule, taking its two dependencies from injected Providers
 * rather than from fixed values. get() resolves a Context and a PreferencesHelper at call time. It
 * then hands them to the static provideRecordRepository, which calls the module method and throws
 * if the result is null.
 */
package com.welvetia.idothabit.di.modules;

import android.content.Context;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creator for {@link RecordRepository}.
 */
public final class DataModule_ProvideRecordRepositoryFactory implements Factory<RecordRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DataModule_ProvideRecordRepositoryFactory(DataModule module,
      Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public RecordRepository get() {
    // The Providers are queried only here, so constructing the factory creates no dependencies.
    // Each call asks both Providers again and builds a new RecordRepositoryImpl.
    return provideRecordRepository(module, contextProvider.get(), preferencesHelperProvider.get());
  }

  public static DataModule_ProvideRecordRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DataModule_ProvideRecordRepositoryFactory(module, contextProvider, preferencesHelperProvider);
  }

  /**
   * Lets a caller that already holds a Context and a PreferencesHelper skip the Providers
   * entirely; the null check on the result still applies.
   */
  public static RecordRepository provideRecordRepository(DataModule instance, Context context,
      PreferencesHelper preferencesHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecordRepository(context, preferencesHelper));
  }
}
