/*
 * Adds LineChartFragment to the set of fragments that dagger.android can inject. A subcomponent is
 * declared for it, and that subcomponent's factory is stored in the injector map under the
 * fragment's class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента линейной диаграммы
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideLineChartFragment.LineChartFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideLineChartFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideLineChartFragment() {
    }

    // The subcomponent resolves LineChartFragment's dependencies from FragmentModule and the
    // parent graph, with a new instance for every factory call.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляем все зависимости
     */
    public interface LineChartFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.stat.fragment.LineChartFragment> {
        // The factory accepts the LineChartFragment to be injected and binds it within the
        // subcomponent it creates.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.stat.fragment.LineChartFragment> {}
    }

    // The map entry uses LineChartFragment.class as its key. A subclass or any other fragment
    // class will not select this factory.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.stat.fragment.LineChartFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from lineChartFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(LineChartFragmentSubcomponent.Factory factory);
}
