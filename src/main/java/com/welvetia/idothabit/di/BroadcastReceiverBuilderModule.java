/*
 * Makes ReminderReceiver injectable through a Dagger subcomponent that installs
 * BroadcastReceiverModule and is keyed by the receiver's class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.BroadcastReceiverModule;
import com.welvetia.idothabit.receiver.ReminderReceiver;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class BroadcastReceiverBuilderModule {

    @ContributesAndroidInjector(modules = BroadcastReceiverModule.class)
    abstract ReminderReceiver provideReminderReceiver();

}
