// Stand-in for Realm's io.realm.OrderedRealmCollection: the list shape RealmResults and RealmList share.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
