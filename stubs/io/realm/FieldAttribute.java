// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

/** Attributes of a field added through RealmObjectSchema.addField. */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
