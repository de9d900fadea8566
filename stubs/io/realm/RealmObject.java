// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

/**
 * Base class of the Realm models. An object returned by a query or by copyToRealmOrUpdate is the
 * stored object itself: its setters, called inside executeTransaction, change what is stored.
 */
public abstract class RealmObject implements RealmModel {

    /** The store holding this object; null while unmanaged or once deleted. */
    transient RealmStore realm$store;

    /** Deletes this stored object; links to it then read null and RealmLists drop it. */
    public final void deleteFromRealm() {
        RealmStore store = realm$store;
        if (store == null) {
            throw new IllegalStateException("Object is not managed by Realm or was deleted");
        }
        synchronized (store) {
            store.delete(this);
        }
    }
}
