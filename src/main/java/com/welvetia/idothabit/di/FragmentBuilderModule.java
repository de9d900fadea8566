/*
 * Declares which fragments Dagger can inject. For each abstract method marked
 * ContributesAndroidInjector, Dagger builds a subcomponent for that fragment type with
 * FragmentModule installed and binds its factory into a map keyed by the fragment class. When a
 * fragment injects itself, the dispatching injector finds its runtime class in that map and lets
 * the matching subcomponent fill its dependencies. No code calls these methods; only their return
 * types and annotations drive the bindings.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;
import com.welvetia.idothabit.ui.archive.fragment.ArchiveFragment;
import com.welvetia.idothabit.ui.details.fragments.CalendarFragment;
import com.welvetia.idothabit.ui.details.fragments.DotsFragment;
import com.welvetia.idothabit.ui.details.fragments.FavoritesFragment;
import com.welvetia.idothabit.ui.details.fragments.TimelineFragment;
import com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment;
import com.welvetia.idothabit.ui.main.fragment.MainFragment;
import com.welvetia.idothabit.ui.purchase.fragment.PurchaseFragment;
import com.welvetia.idothabit.ui.search.fragments.NotesFragment;
import com.welvetia.idothabit.ui.search.fragments.TitleFragment;
import com.welvetia.idothabit.ui.settings.fragment.GeneralSettingsFragment;
import com.welvetia.idothabit.ui.stat.fragment.LineChartFragment;
import com.welvetia.idothabit.ui.stat.fragment.PieChartFragment;
import com.welvetia.idothabit.ui.tag.fragment.TagFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentBuilderModule {
    /**
     * All fourteen fragment types share FragmentModule, so a binding changed there affects every
     * one of them.
     */
    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract MainFragment provideMainFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract TimelineFragment provideTimelineFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract CalendarFragment provideCalendarFragment();

    /**
     * The injector matches the exact runtime class, so a subclass of any listed fragment would
     * need its own entry here.
     */
    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract FilterTagSheetFragment provideFilterTagSheetFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract DotsFragment provideDotsFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract FavoritesFragment provideFavoritesFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract GeneralSettingsFragment provideGeneralSettingsFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract PieChartFragment providePieChartFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract LineChartFragment provideLineChartFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract ArchiveFragment provideArchiveFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract TagFragment provideTagFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract PurchaseFragment providePurchaseFragment();

    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract TitleFragment provideTitleFragment();

    /**
     * A fragment left out of this list has no factory in the map, so its injection fails at
     * runtime.
     */
    @ContributesAndroidInjector(modules = FragmentModule.class)
    abstract NotesFragment provideNotesFragment();

}
