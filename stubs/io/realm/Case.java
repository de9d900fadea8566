// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

/** Whether a string condition heeds letter case. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
