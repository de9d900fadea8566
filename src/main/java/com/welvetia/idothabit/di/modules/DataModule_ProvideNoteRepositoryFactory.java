/*
 * Exposes DataModule's note provider as a Dagger Factory. get() passes the stored module to the
 * static provideNoteRepository, which invokes the module method and rejects a null return with an
 * exception. Nothing is cached here, so repeated get() calls construct separate NoteRepositoryImpl
 * objects.
 */
package com.welvetia.idothabit.di.modules;

import com.welvetia.idothabit.data.repository.NoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A creator for {@link NoteRepository}.
 */
public final class DataModule_ProvideNoteRepositoryFactory implements Factory<NoteRepository> {
  private final DataModule module;

  public DataModule_ProvideNoteRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public NoteRepository get() {
    return provideNoteRepository(module);
  }

  public static DataModule_ProvideNoteRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideNoteRepositoryFactory(module);
  }

  public static NoteRepository provideNoteRepository(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoteRepository());
  }
}
