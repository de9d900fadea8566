/*
 * Registers an injector for NotesFragment. The module contributes a child subcomponent to its
 * parent and places that subcomponent's factory in the map that dagger.android searches by
 * fragment class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.FragmentModule;

/**
 * Обеспечение/связывание всех данных фрагмента notes
 */
@dagger.Module(
        subcomponents =
                {
                        FragmentBuilderModule_ProvideNotesFragment.NotesFragmentSubcomponent.class
                })
public abstract class FragmentBuilderModule_ProvideNotesFragment {
    // Private constructor inhibits instantiation of this class
    private FragmentBuilderModule_ProvideNotesFragment() {
    }

    // Bindings available here are FragmentModule's and the parent component's. Every injection
    // builds a separate subcomponent.
    @dagger.Subcomponent(
            modules = {
                    FragmentModule.class,
            }
    )

    /**
     * Объявляет зависимости
     */
    public interface NotesFragmentSubcomponent extends dagger.android.AndroidInjector<com.welvetia.idothabit.ui.search.fragments.NotesFragment> {
        // The factory binds the incoming NotesFragment into the subcomponent it creates, and that
        // subcomponent then injects it.
        @dagger.Subcomponent.Factory
        public interface Factory extends dagger.android.AndroidInjector.Factory<com.welvetia.idothabit.ui.search.fragments.NotesFragment> {}
    }

    // The entry is keyed by NotesFragment.class. A second binding with the same key in one
    // component would be a build error.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(com.welvetia.idothabit.ui.search.fragments.NotesFragment.class)
    /**
     * @return: AndroidInjector.Factory<?> from notesFragmentSubcomponent
     */
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotesFragmentSubcomponent.Factory factory);
}
