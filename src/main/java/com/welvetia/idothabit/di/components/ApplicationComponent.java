/*
 * Declares the application-wide Dagger component that injects a DotHabitApplication. It combines
 * Android injection support with the application, data and builder modules. Bindings marked
 * AppScope are created once per component instance, so the DataModule repositories are shared by
 * everything injected through this component.
 */
package com.welvetia.idothabit.di.components;

import com.welvetia.idothabit.DotHabitApplication;
import com.welvetia.idothabit.di.ActivityBuilderModule;
import com.welvetia.idothabit.di.BroadcastReceiverBuilderModule;
import com.welvetia.idothabit.di.FragmentBuilderModule;
import com.welvetia.idothabit.di.modules.ApplicationModule;
import com.welvetia.idothabit.di.modules.DataModule;
import com.welvetia.idothabit.di.scope.AppScope;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

@AppScope
@Component(modules = {
        AndroidInjectionModule.class,
        ApplicationModule.class,
        DataModule.class,
        ActivityBuilderModule.class,
        FragmentBuilderModule.class,
        BroadcastReceiverBuilderModule.class
})
public interface ApplicationComponent extends AndroidInjector<DotHabitApplication> {
    // The factory receives the DotHabitApplication instance, which ApplicationModule then exposes
    // as Context.
    @Component.Factory
    interface Factory extends AndroidInjector.Factory<DotHabitApplication> {
    }
}
