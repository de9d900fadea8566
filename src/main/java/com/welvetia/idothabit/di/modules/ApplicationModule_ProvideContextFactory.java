/*
 * Supplies a Context to the Dagger graph by passing the application object from its provider to
 * ApplicationModule.provideContext, and rejects a null result.
 */
package com.welvetia.idothabit.di.modules;

import android.content.Context;

import com.welvetia.idothabit.DotHabitApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creator for {@link Context}.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private final Provider<DotHabitApplication> applicationProvider;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module,
      Provider<DotHabitApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Takes a fresh value from the application provider on every call, so whether the same Context
    // comes back each time depends on that provider and the module.
    return provideContext(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module,
      Provider<DotHabitApplication> applicationProvider) {
    return new ApplicationModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ApplicationModule instance,
      DotHabitApplication application) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get never hands a null Context to its callers.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
