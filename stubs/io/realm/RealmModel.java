// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

/** Marker of classes Realm stores. */
public interface RealmModel {
}
