// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import java.util.ArrayList;

/** A to-many link field of a Realm model; on a stored object it holds stored objects. */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
}
