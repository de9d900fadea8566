/*
 * Declares, through Dagger's Android support, which activities can have their dependencies
 * injected. For each abstract method marked ContributesAndroidInjector, Dagger builds a
 * subcomponent for the returned activity type with ActivityModule installed. It then binds that
 * subcomponent's factory into a map keyed by the activity class. When an activity injects itself,
 * the dispatching injector looks up the activity's runtime class in that map and lets the matching
 * subcomponent fill its fields. App code never calls these methods; only their return types and
 * annotations matter.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.archive.ArchiveActivity;
import com.welvetia.idothabit.ui.creation.HabitCreationActivity;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.ui.modification.HabitModificationActivity;
import com.welvetia.idothabit.ui.purchase.activity.PurchaseActivity;
import com.welvetia.idothabit.ui.reminder.ReminderActivity;
import com.welvetia.idothabit.ui.search.SearchActivity;
import com.welvetia.idothabit.ui.settings.SettingsActivity;
import com.welvetia.idothabit.ui.splash.SplashScreenActivity;
import com.welvetia.idothabit.ui.stat.GeneralStatActivity;
import com.welvetia.idothabit.ui.stat.SpecificStatActivity;
import com.welvetia.idothabit.ui.tag.TagActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityBuilderModule {

    /**
     * All thirteen activities here install the same ActivityModule, so a binding added or changed
     * there reaches every one of their subcomponents.
     */
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract MainActivity provideMainActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract SplashScreenActivity provideSplashScreenActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract HabitCreationActivity provideCreateActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract HabitModificationActivity provideUpdateActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract DetailsActivity provideDetailsActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract SettingsActivity provideSettingsActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract ArchiveActivity provideArchiveActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract GeneralStatActivity provideGeneralStatActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract SpecificStatActivity provideSpecificStatActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract ReminderActivity provideReminderActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract TagActivity provideTagActivity();

    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract PurchaseActivity providePurchaseActivity();

    /**
     * An activity missing from this list has no factory in the map, so injecting it fails at
     * runtime, not when the project is built.
     */
    @ContributesAndroidInjector(modules = ActivityModule.class)
    abstract SearchActivity provideSearchActivity();

}
