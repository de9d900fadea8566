// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The classes of a DynamicRealm. */
public class RealmSchema {

    private final DynamicRealm realm;

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    /** The class's schema, or null when the file has no such class. */
    public RealmObjectSchema get(String className) {
        return realm.schema.containsKey(className) ? new RealmObjectSchema(realm, className) : null;
    }

    /** Adds a class with no fields and no rows. */
    public RealmObjectSchema create(String className) {
        realm.schema.put(className, new LinkedHashMap<>());
        realm.rows.put(className, new ArrayList<>());
        return new RealmObjectSchema(realm, className);
    }
}
