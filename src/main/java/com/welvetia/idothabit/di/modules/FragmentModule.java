/*
 * Empty Dagger module; including it contributes no bindings to the graph.
 */
package com.welvetia.idothabit.di.modules;

import dagger.Module;

@Module
public class FragmentModule {
}
