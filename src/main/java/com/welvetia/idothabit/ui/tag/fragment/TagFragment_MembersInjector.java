/*
 * Fills TagFragment's injected fields from four providers. injectMembers takes one value from each
 * provider each time it runs: the Android injector goes through the base fragment's own injector,
 * then the habit repository, tag repository and preferences helper are written by the static
 * methods below. Those methods assign the fields directly, which works because they sit in the
 * same package and TagFragment declares them without an access modifier.
 */
package com.welvetia.idothabit.ui.tag.fragment;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.TagRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TagFragment_MembersInjector implements MembersInjector<TagFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<HabitRepository> habitRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public TagFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.habitRepositoryProvider = habitRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<TagFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new TagFragment_MembersInjector(androidInjectorProvider, habitRepositoryProvider, tagRepositoryProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(TagFragment instance) {
    // The base class's field is set first, then this class's three fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectHabitRepository(instance, habitRepositoryProvider.get());
    injectTagRepository(instance, tagRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Each static setter can also be called on its own to set just one field on an existing
   * instance.
   */
  public static void injectHabitRepository(TagFragment instance, HabitRepository habitRepository) {
    instance.habitRepository = habitRepository;
  }

  public static void injectTagRepository(TagFragment instance, TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }

  public static void injectPreferencesHelper(TagFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
