/*
 * Registers injection for TitleFragment. The module contributes a subcomponent to its parent and
 * adds that subcomponent's factory to the map that dagger.android reads by fragment class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента title
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideTitleFragment.TitleFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideTitleFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideTitleFragment() {
    }

    // The bindings in this subcomponent come from FragmentModule and the parent. Each factory call
    // yields a new subcomponent.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface TitleFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.search.fragments.TitleFragment> {
        // create binds the TitleFragment passed in, and the resulting subcomponent then fills that
        // fragment's fields.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.search.fragments.TitleFragment> {}
    }

    // The key is TitleFragment.class, and only a fragment whose runtime class is exactly that
    // class selects this factory.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.search.fragments.TitleFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from titleFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(TitleFragmentSubcomponent.Factory factory);
}
