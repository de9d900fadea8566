/*
 * Sets up injection for FavoritesFragment. The module declares a child subcomponent, and the map
 * binding below exposes that subcomponent's factory so that dagger.android can inject the fragment
 * when given its instance.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента favorites
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideFavoritesFragment.FavoritesFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideFavoritesFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideFavoritesFragment() {
    }

    // FragmentModule is the only module this subcomponent adds. Any other dependency must come
    // from the parent component.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface FavoritesFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.details.fragments.FavoritesFragment> {
        // create binds the FavoritesFragment instance into the child graph, and the returned
        // injector then populates that same fragment.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.details.fragments.FavoritesFragment> {}
    }

    // The factory is contributed into the shared map keyed by FavoritesFragment.class. Lookups
    // compare the fragment's exact class against that key.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.details.fragments.FavoritesFragment.class)
    /**
     * @return : AndroidInjector.Factory<?> from favoritesFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoritesFragmentSubcomponent.Factory factory);
}
