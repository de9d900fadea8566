/*
 * Dagger members injector for FilterTagSheetFragment. The constructor or create stores two
 * providers. Each injectMembers call asks both providers for a value and writes the values into
 * the fragment, the Android injector first and then the tag repository.
 */
package com.welvetia.idothabit.ui.main.fragment;

import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.ui.base.DaggerBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a FilterTagSheetFragment; the Android injector field lives in
 * DaggerBottomSheetDialogFragment and is set through that class's injector.
 */
public final class FilterTagSheetFragment_MembersInjector implements MembersInjector<FilterTagSheetFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The provider is held rather than its value, so get() runs again on every injectMembers call
   * and one injector can fill many sheets.
   */
  private final Provider<TagRepository> tagRepositoryProvider;

  public FilterTagSheetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  public static MembersInjector<FilterTagSheetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    return new FilterTagSheetFragment_MembersInjector(androidInjectorProvider, tagRepositoryProvider);
  }

  @Override
  public void injectMembers(FilterTagSheetFragment instance) {
    DaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectTagRepository(instance, tagRepositoryProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so this class must stay in the fragment's package
   * and the field must not become private.
   */
  public static void injectTagRepository(FilterTagSheetFragment instance,
      TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }
}
