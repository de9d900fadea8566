/*
 * Turns DataModule's tag provider into a Dagger Factory. get() forwards the saved module to the
 * static provideTagRepository, which invokes the module method and fails with an exception on a
 * null result. No instance is kept, so every get() creates another TagRepositoryImpl.
 */
package com.welvetia.idothabit.di.modules;

import com.welvetia.idothabit.data.repository.TagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A creator for {@link TagRepository}.
 */
public final class DataModule_ProvideTagRepositoryFactory implements Factory<TagRepository> {
  private final DataModule module;

  public DataModule_ProvideTagRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public TagRepository get() {
    return provideTagRepository(module);
  }

  public static DataModule_ProvideTagRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideTagRepositoryFactory(module);
  }

  public static TagRepository provideTagRepository(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagRepository());
  }
}
