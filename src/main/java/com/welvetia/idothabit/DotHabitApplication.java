package com.welvetia.idothabit;

import android.content.pm.ApplicationInfo;

import com.welvetia.idothabit.data.migration.DBMigration;
import com.welvetia.idothabit.di.components.DaggerApplicationComponent;
import com.welvetia.idothabit.timber.TimberCrashlyticsTree;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import timber.log.Timber;

/**
 * Builds the Dagger graph, opens the Realm database at schema version 9 (migrating older files
 * with DBMigration) and plants the log trees.
 */
public class DotHabitApplication extends DaggerApplication {
    private static final String REALM_NAME = "dothabit.realm";
    private static final long REALM_SCHEMA_VERSION = 9;

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(new DBMigration())
                .build();
        Realm.setDefaultConfiguration(config);

        // Debuggable builds also log to logcat; warnings and errors always go to Crashlytics.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        }
        Timber.plant(new TimberCrashlyticsTree());
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerApplicationComponent.factory().create(this);
    }
}
