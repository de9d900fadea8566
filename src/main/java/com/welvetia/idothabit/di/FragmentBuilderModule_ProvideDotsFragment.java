/*
 * Gives DotsFragment a dedicated injector. A parent component that installs this module gains the
 * subcomponent, and the binding adds its factory to the map that dagger.android uses to pick an
 * injector by fragment class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента dots
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideDotsFragment.DotsFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideDotsFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideDotsFragment() {
    }

    // This subcomponent draws bindings from FragmentModule plus whatever the enclosing component
    // exposes to its children.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface DotsFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.details.fragments.DotsFragment> {
        // Calling create with a DotsFragment yields an injector whose graph includes that fragment
        // instance.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.details.fragments.DotsFragment> {}
    }

    // The factory is published under DotsFragment.class. A fragment whose runtime class differs
    // from that key gets no injector from this entry.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.details.fragments.DotsFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from dotsFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(DotsFragmentSubcomponent.Factory factory);
}
