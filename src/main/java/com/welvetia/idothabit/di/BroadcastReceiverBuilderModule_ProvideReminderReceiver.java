/*
 * Registers ReminderReceiver for injection. A subcomponent with BroadcastReceiverModule installed
 * injects the receiver, and its factory is bound into the class-keyed injector map under
 * ReminderReceiver, where the dispatching injector finds it.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.BroadcastReceiverModule;
import com.welvetia.idothabit.receiver.ReminderReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = BroadcastReceiverBuilderModule_ProvideReminderReceiver.ReminderReceiverSubcomponent.class)
public abstract class BroadcastReceiverBuilderModule_ProvideReminderReceiver {
  private BroadcastReceiverBuilderModule_ProvideReminderReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(ReminderReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReminderReceiverSubcomponent.Factory builder);

  /**
   * Installs BroadcastReceiverModule rather than ActivityModule, so the receiver sees only that
   * module's bindings plus those of its parent component.
   */
  @Subcomponent(modules = BroadcastReceiverModule.class)
  public interface ReminderReceiverSubcomponent extends AndroidInjector<ReminderReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReminderReceiver> {}
  }
}
