/*
 * Adapts DataModule's reminder provider to the Dagger Factory interface. The constructor and
 * create() store the module. get() routes through the static provideReminderRepository, which
 * calls the module and throws when it returns null. Because nothing is remembered between calls,
 * each get() produces a new ReminderRepositoryImpl.
 */
package com.welvetia.idothabit.di.modules;

import com.welvetia.idothabit.data.repository.ReminderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A creator for {@link ReminderRepository}.
 */
public final class DataModule_ProvideReminderRepositoryFactory implements Factory<ReminderRepository> {
  private final DataModule module;

  public DataModule_ProvideReminderRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ReminderRepository get() {
    return provideReminderRepository(module);
  }

  public static DataModule_ProvideReminderRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideReminderRepositoryFactory(module);
  }

  public static ReminderRepository provideReminderRepository(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReminderRepository());
  }
}
