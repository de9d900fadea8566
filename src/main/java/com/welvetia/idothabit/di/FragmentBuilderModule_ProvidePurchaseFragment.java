/*
 * Provides an injector for PurchaseFragment. A parent component that installs this module gets the
 * subcomponent defined below, and that subcomponent's factory is made reachable through the
 * class-keyed injector map.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента покупки
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvidePurchaseFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvidePurchaseFragment() {
    }

    // The subcomponent takes its bindings from FragmentModule and from the component above it.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляем все зависимости
     */
    public interface PurchaseFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.purchase.fragment.PurchaseFragment> {
        // The factory receives the PurchaseFragment being set up and binds it inside the new
        // subcomponent before injection.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.purchase.fragment.PurchaseFragment> {}
    }

    // The map entry uses PurchaseFragment.class as its key. The fragment's exact runtime class
    // must equal this key for the factory to be chosen.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.purchase.fragment.PurchaseFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from purchaseFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(PurchaseFragmentSubcomponent.Factory factory);
}
