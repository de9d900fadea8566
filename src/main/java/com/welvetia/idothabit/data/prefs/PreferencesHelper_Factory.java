/*
 * Dagger factory that builds a PreferencesHelper from the Context its provider supplies. The graph
 * calls create once to get the factory and then get for each injection, and get delegates to
 * newInstance.
 */
package com.welvetia.idothabit.data.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creator for {@link PreferencesHelper} through its @Inject constructor.
 */
public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
  private final Provider<Context> contextProvider;

  public PreferencesHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    // Unscoped: each call builds a new helper.
    return newInstance(contextProvider.get());
  }

  public static PreferencesHelper_Factory create(Provider<Context> contextProvider) {
    return new PreferencesHelper_Factory(contextProvider);
  }

  /**
   * Lets generated code build a helper directly when a Context is already at hand, without going
   * through a provider.
   */
  public static PreferencesHelper newInstance(Context context) {
    return new PreferencesHelper(context);
  }
}
