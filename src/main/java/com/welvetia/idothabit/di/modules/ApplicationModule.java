/*
 * Binds Context to the DotHabitApplication given to the component factory, so Context injections
 * receive the application object.
 */
package com.welvetia.idothabit.di.modules;

import android.content.Context;

import com.welvetia.idothabit.DotHabitApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    @Provides
    Context provideContext(DotHabitApplication application) {
        return application;
    }
}
