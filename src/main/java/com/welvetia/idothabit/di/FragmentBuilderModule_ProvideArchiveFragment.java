/*
 * Lets any component that installs this module inject ArchiveFragment. The nested subcomponent
 * does the injection, and its factory goes into the class-keyed map that dagger.android reads to
 * find the injector for a fragment.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента архива
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideArchiveFragment.ArchiveFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideArchiveFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideArchiveFragment() {
    }

    // The subcomponent's bindings come from FragmentModule and from the parent component. Each
    // call to the factory builds a new subcomponent.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface ArchiveFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.archive.fragment.ArchiveFragment> {
        // create takes the ArchiveFragment being injected and binds it as an instance inside the
        // subcomponent before inject fills its fields.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.archive.fragment.ArchiveFragment> {}
    }

    // Dagger supplies the body. The lookup matches the exact runtime class, so a subclass of
    // ArchiveFragment finds no entry in the map.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.archive.fragment.ArchiveFragment.class)
    /**
     * @return : AndroidInjector.Factory<?> from archiveFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(ArchiveFragmentSubcomponent.Factory factory);
}
