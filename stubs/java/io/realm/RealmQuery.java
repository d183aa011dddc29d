// Stand-in for Realm's RealmQuery (io.realm): picks stored objects of one class by field values.
package io.realm;

import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Unlike Realm, which hands back live managed objects, each match here is a fresh Gson copy of the
 * stored JSON, so changes to it never reach the store.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only string values compare here, while Realm also overloads this for numbers, booleans and
     * dates.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[] {fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        return find(null);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return find(fieldName);
    }

    /**
     * Sorted, when a field is given, ascending by its value, objects without a value first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private RealmResults<E> find(String sortField) {
        List<Map.Entry<String, E>> found = new ArrayList<>();
        synchronized (realm.store) {
            for (Map.Entry<String, JsonElement> entry : realm.store.objects(clazz).entrySet()) {
                E object = Realm.GSON.fromJson(entry.getValue(), clazz);
                if (matches(object)) {
                    found.add(new AbstractMap.SimpleEntry<>(entry.getKey(), object));
                }
            }
        }
        if (sortField != null) {
            Comparator<Object> order = Comparator.nullsFirst((Comparator) Comparator.naturalOrder());
            found.sort(Comparator.comparing(entry -> valueOf(entry.getValue(), sortField), order));
        }
        List<E> objects = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, E> entry : found) {
            keys.add(entry.getKey());
            objects.add(entry.getValue());
        }
        return new RealmResults<>(realm, clazz, objects, keys);
    }

    private boolean matches(E object) {
        for (String[] condition : conditions) {
            if (!Objects.equals(valueOf(object, condition[0]), condition[1])) {
                return false;
            }
        }
        return true;
    }

    static Object valueOf(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }
}
