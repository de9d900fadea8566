/*
 * Wires TimelineFragment into Dagger injection. A parent component installing this module gains
 * the subcomponent below, and that subcomponent's factory is listed in the class-keyed map that
 * dagger.android uses to inject fragments.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента лента
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideTimelineFragment.TimelineFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideTimelineFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideTimelineFragment() {
    }

    // TimelineFragment's dependencies resolve through FragmentModule and the bindings the parent
    // component shares with its children.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface TimelineFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.details.fragments.TimelineFragment> {
        // The factory accepts a TimelineFragment and returns an injector whose graph contains that
        // instance.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.details.fragments.TimelineFragment> {}
    }

    // The entry is keyed by TimelineFragment.class. Duplicating that key in one component's map
    // stops the graph from building.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.details.fragments.TimelineFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from timelineFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimelineFragmentSubcomponent.Factory factory);
}
