/*
 * Supplies the data-layer repository bindings. Every provider here is AppScope, so the component
 * builds each repository at most once and then hands back that same instance. Only the record
 * repository takes dependencies: the application Context and a PreferencesHelper, both of which
 * the graph must be able to supply. The other four are constructed with no arguments.
 */
package com.welvetia.idothabit.di.modules;

import android.content.Context;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.data.repository.impl.HabitRepositoryImpl;
import com.welvetia.idothabit.data.repository.impl.NoteRepositoryImpl;
import com.welvetia.idothabit.data.repository.impl.RecordRepositoryImpl;
import com.welvetia.idothabit.data.repository.impl.ReminderRepositoryImpl;
import com.welvetia.idothabit.data.repository.impl.TagRepositoryImpl;
import com.welvetia.idothabit.di.scope.AppScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DataModule {
    @AppScope
    @Provides
    HabitRepository provideHabitRepository() {
        return new HabitRepositoryImpl();
    }

    /**
     * The Context passed in resolves through ApplicationModule, so it is the application itself
     * and not a short-lived activity.
     */
    @AppScope
    @Provides
    RecordRepository provideRecordRepository(Context context, PreferencesHelper preferencesHelper) {
        return new RecordRepositoryImpl(context, preferencesHelper);
    }

    @AppScope
    @Provides
    ReminderRepository provideReminderRepository() {
        return new ReminderRepositoryImpl();
    }

    @AppScope
    @Provides
    NoteRepository provideNoteRepository() {
        return new NoteRepositoryImpl();
    }

    @AppScope
    @Provides
    TagRepository provideTagRepository() {
        return new TagRepositoryImpl();
    }
}
