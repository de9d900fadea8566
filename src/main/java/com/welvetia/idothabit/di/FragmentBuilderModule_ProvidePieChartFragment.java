/*
 * Lets PieChartFragment receive its dependencies from Dagger. The declared subcomponent injects
 * it, and the map binding below registers that subcomponent's factory so that the parent component
 * can dispatch by the fragment's class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента круговой диаграммы
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvidePieChartFragment.PieChartFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvidePieChartFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvidePieChartFragment() {
    }

    // PieChartFragment's injection graph consists of FragmentModule, the parent component's
    // bindings and the fragment instance itself.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляем все зависимости
     */
    public interface PieChartFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.stat.fragment.PieChartFragment> {
        // create is called with the PieChartFragment and yields a new subcomponent that holds that
        // instance as a binding.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.stat.fragment.PieChartFragment> {
        }
    }

    // The factory is stored under PieChartFragment.class, and only a fragment of exactly that
    // class reaches it.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.stat.fragment.PieChartFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from pieChartFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(PieChartFragmentSubcomponent.Factory factory);
}
