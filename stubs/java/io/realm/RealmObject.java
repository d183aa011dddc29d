// Stand-in for Realm's RealmObject (io.realm): the base class of objects Realm stores.
package io.realm;

/**
 * Empty here; Realm's class also offers isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
