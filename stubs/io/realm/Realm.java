// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A handle on the store of one file. Instances of one file share its store; the first instance
 * opened while none is open reads the file again, and each committed transaction writes it.
 */
public class Realm implements Closeable {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Remembers the application's files folder and sets the default configuration (default.realm). */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return new Realm(RealmStore.open(configuration));
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            store.release();
        }
    }

    public String getPath() {
        return store.configuration.file.getPath();
    }

    /** Runs the transaction and writes the file; on an exception the last written state is read back. */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            store.beginTransaction();
            boolean done = false;
            try {
                transaction.execute(this);
                done = true;
            } finally {
                store.endTransaction(done);
            }
        }
    }

    /** Stores the object, or updates the stored one of the same primary key, and likewise the objects it links. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (store) {
            return store.upsert(object);
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        synchronized (store) {
            for (E object : objects) {
                stored.add(store.upsert(object));
            }
        }
        return stored;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        synchronized (store) {
            for (RealmModel object : objects) {
                store.upsert(object);
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, store, () -> store.all(clazz));
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
