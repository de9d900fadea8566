/*
 * Makes FilterTagSheetFragment injectable through dagger.android. The parent component gains a
 * subcomponent for the fragment, and that subcomponent's factory is registered in the injector map
 * under the fragment's class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента фильтров тагов
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideFilterTagSheetFragment.FilterTagSheetFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideFilterTagSheetFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideFilterTagSheetFragment() {
    }

    // The dependencies available inside this subcomponent are FragmentModule's bindings, the
    // parent's bindings and the fragment handed to the factory.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface FilterTagSheetFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment> {
        // The factory's create method turns a FilterTagSheetFragment instance into an injector for
        // it. Each call starts a separate subcomponent.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment> {}
    }

    // This entry is keyed by FilterTagSheetFragment.class. Dispatch only reaches it when the
    // fragment's runtime class is exactly that class.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment.class)
    /**
     * @return : AndroidInjector.Factory<?> from filterTagSheetFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(FilterTagSheetFragmentSubcomponent.Factory factory);
}
