/*
 * Wires CalendarFragment into dagger.android. The subcomponent declared here injects the fragment,
 * and the binding below publishes its factory under the fragment's class, so the parent component
 * can build an injector on demand.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента календаря
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideCalendarFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideCalendarFragment() {
    }

    // FragmentModule and the parent graph supply everything this subcomponent can inject into
    // CalendarFragment. A fresh subcomponent is created for every fragment passed to the factory.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface CalendarFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.details.fragments.CalendarFragment> {
        // The factory's create method receives the CalendarFragment and makes it available as a
        // binding within the new subcomponent.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.details.fragments.CalendarFragment> {}
    }

    // The key is CalendarFragment.class itself. Adding a second entry with this key to the same
    // component's map is rejected when the graph is built.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.details.fragments.CalendarFragment.class)
    /**
     * @return : AndroidInjector.Factory<?> from calendarFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(CalendarFragmentSubcomponent.Factory factory);
}
