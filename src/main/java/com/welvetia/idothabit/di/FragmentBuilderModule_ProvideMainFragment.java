/*
 * Enables injection of MainFragment. The parent component that installs this module owns a
 * subcomponent for the fragment and exposes its factory through the class-keyed map that
 * dagger.android consults.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных главного фрагмента
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent.class,
                })
public abstract class FragmentBuilderModule_ProvideMainFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideMainFragment() {
    }

    // This subcomponent's graph is built from FragmentModule and the enclosing component's
    // bindings.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявлем все зависимости
     */
    public interface MainFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.main.fragment.MainFragment> {
        // create receives a MainFragment and returns an injector bound to that instance.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.main.fragment.MainFragment> {}
    }

    // The binding is keyed by MainFragment.class, and the lookup requires that exact runtime class
    // to reach this factory.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.main.fragment.MainFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from mainFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainFragmentSubcomponent.Factory factory);
}
