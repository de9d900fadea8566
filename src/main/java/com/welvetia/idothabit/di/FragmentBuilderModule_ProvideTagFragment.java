/*
 * Makes TagFragment injectable. The module declares a subcomponent that performs the injection and
 * publishes that subcomponent's factory under the fragment's class in the dagger.android map.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента тагов
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideTagFragment.TagFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideTagFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideTagFragment() {
    }

    // FragmentModule together with the parent component's bindings forms this subcomponent's
    // graph, rebuilt on every factory call.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface TagFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.tag.fragment.TagFragment> {
        // create binds the given TagFragment into the child graph that is about to inject it.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.tag.fragment.TagFragment> {}
    }

    // The factory is keyed by TagFragment.class. Lookups compare exact classes, so subclasses are
    // not matched.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.tag.fragment.TagFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from tagFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(TagFragmentSubcomponent.Factory factory);
}
