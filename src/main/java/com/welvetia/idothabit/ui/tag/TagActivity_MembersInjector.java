/*
 * Fills a TagActivity's injected fields from three providers stored at construction: the Android
 * injector via the DaggerAppCompatActivity helper, the preferences helper via BaseActivity's
 * injector, then the tag repository directly. Each injectMembers call asks every provider for a
 * value at that moment.
 */
package com.welvetia.idothabit.ui.tag;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TagActivity_MembersInjector implements MembersInjector<TagActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  public TagActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  public static MembersInjector<TagActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    return new TagActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, tagRepositoryProvider);
  }

  @Override
  public void injectMembers(TagActivity instance) {
    // Ancestor fields are set first and through each ancestor's own injector helper, so this class
    // writes only TagActivity's field itself.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectTagRepository(instance, tagRepositoryProvider.get());
  }

  /**
   * The direct assignment requires tagRepository to be visible from this package, which the
   * package-private injected field in TagActivity provides.
   */
  public static void injectTagRepository(TagActivity instance, TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }
}
