/*
 * Wraps DataModule's habit provider behind a Dagger Factory. The constructor and create() only
 * capture the module. get() delegates to the static provideHabitRepository, which calls the module
 * method and throws if the result is null. This class caches nothing, so each get() yields a fresh
 * HabitRepositoryImpl.
 */
package com.welvetia.idothabit.di.modules;

import com.welvetia.idothabit.data.repository.HabitRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A creator for {@link HabitRepository}.
 */
public final class DataModule_ProvideHabitRepositoryFactory implements Factory<HabitRepository> {
  private final DataModule module;

  public DataModule_ProvideHabitRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public HabitRepository get() {
    return provideHabitRepository(module);
  }

  public static DataModule_ProvideHabitRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideHabitRepositoryFactory(module);
  }

  /**
   * The static form lets a caller that already holds the module build the repository without
   * creating a factory object.
   */
  public static HabitRepository provideHabitRepository(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHabitRepository());
  }
}
