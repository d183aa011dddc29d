// Stand-in for Realm's RealmResults (io.realm): the objects a query found, as a list.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Unlike Realm's live results, which follow later writes, this list is a fixed snapshot taken when
 * the query ran.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;
    private final List<String> keys;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects, List<String> keys) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
        this.keys = keys;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Removes these objects from the store; the results are empty afterwards.
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (objects.isEmpty()) {
            return false;
        }
        synchronized (realm.store) {
            realm.store.objects(clazz).keySet().removeAll(keys);
        }
        objects.clear();
        keys.clear();
        return true;
    }
}
