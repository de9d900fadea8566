// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import java.util.List;

/** An ordered collection of Realm objects (RealmResults or RealmList). */
public interface OrderedRealmCollection<E> extends List<E> {
}
