/*
 * Connects GeneralSettingsFragment to dependency injection. The declared subcomponent performs the
 * injection, and its factory is bound into the class-keyed map so that the dispatching injector in
 * the parent component can find it by the fragment's class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента общих настроек
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideGeneralSettingsFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideGeneralSettingsFragment() {
    }

    // GeneralSettingsFragment's injectable fields are resolved from FragmentModule and from
    // bindings the parent component passes down.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface GeneralSettingsFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.settings.fragment.GeneralSettingsFragment> {
        // Passing the fragment to create binds that instance inside the subcomponent, so it is
        // present when inject runs.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.settings.fragment.GeneralSettingsFragment> {}
    }

    // Each fragment class needs its own key, because a duplicate GeneralSettingsFragment.class
    // entry in one component's map fails the build.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.settings.fragment.GeneralSettingsFragment.class)
    /**
     * @return : AndroidInjector.Factory<?> from generalSettingsFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(GeneralSettingsFragmentSubcomponent.Factory factory);
}
