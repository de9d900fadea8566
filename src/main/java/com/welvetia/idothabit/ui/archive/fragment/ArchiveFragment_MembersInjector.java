/*
 * Fills ArchiveFragment's injected fields from two providers. It first sets the Android injector
 * through DaggerFragment's own injection routine, then the HabitRepository field. Each
 * injectMembers call queries the providers again, so whether instances are shared depends on the
 * providers' scope.
 */
package com.welvetia.idothabit.ui.archive.fragment;

import com.welvetia.idothabit.data.repository.HabitRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArchiveFragment_MembersInjector implements MembersInjector<ArchiveFragment> {
  // Supplies the dispatching injector that DaggerFragment_MembersInjector stores on the fragment.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<HabitRepository> habitRepositoryProvider;

  public ArchiveFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<HabitRepository> habitRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.habitRepositoryProvider = habitRepositoryProvider;
  }

  public static MembersInjector<ArchiveFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<HabitRepository> habitRepositoryProvider) {
    return new ArchiveFragment_MembersInjector(androidInjectorProvider, habitRepositoryProvider);
  }

  @Override
  public void injectMembers(ArchiveFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectHabitRepository(instance, habitRepositoryProvider.get());
  }

  // Public and static so the field can be set alone; it writes the package-private field directly
  // and overwrites any earlier value.
  public static void injectHabitRepository(ArchiveFragment instance,
      HabitRepository habitRepository) {
    instance.habitRepository = habitRepository;
  }
}
