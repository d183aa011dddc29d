// Stand-in for Realm (io.realm): a small object store. Each configuration name keeps its objects,
// keyed by their @PrimaryKey, in a JSON file (Gson) under the app's files dir, read once and
// written on each commit. Transactions on one store run one at a time.
package io.realm;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Ignore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Realm.init sets a default configuration in the library, but not here, so calling this
        // before setDefaultConfiguration passes null and fails with a NullPointerException rather
        // than Realm's IllegalArgumentException.
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        String name = new File(context.getFilesDir(), configuration.getRealmFileName()).getPath();
        Store store = STORES.get(name);
        if (store == null) {
            store = new Store(new File(name), configuration);
            STORES.put(name, store);
        }
        return new Realm(store);
    }

    public void beginTransaction() {
        // The lock is reentrant, so a nested beginTransaction on one thread is accepted here and
        // each commit releases one hold; Realm throws IllegalStateException on a nested
        // transaction.
        store.lock.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.save();
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * An instance holds nothing else to release here; closed in a transaction that did not commit,
     * it cancels it: the store reads back what was last committed.
     */
    public void close() {
        if (store.lock.isHeldByCurrentThread()) {
            try {
                store.load();
            } finally {
                store.lock.unlock();
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        if (objects == null) {
            return stored;
        }
        synchronized (store) {
            for (E object : objects) {
                store.objects(object.getClass()).put(keyOf(object), GSON.toJsonTree(object));
                // The caller's objects come back as they are, not as managed copies as in Realm,
                // so later changes to them are not stored unless copied in again.
                stored.add(object);
            }
        }
        return stored;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            // Any object is copied here by a Gson round trip, which drops @Ignore fields; Realm
            // accepts only managed objects.
            copies.add((E) GSON.fromJson(GSON.toJsonTree(object), object.getClass()));
        }
        return copies;
    }

    void checkInTransaction() {
        if (!store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static String keyOf(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    try {
                        field.setAccessible(true);
                        return String.valueOf(field.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // A class without @PrimaryKey gets a new random key per object, so each save adds another
        // copy; Realm's copyToRealmOrUpdate rejects such classes.
        return UUID.randomUUID().toString();
    }

    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final File file;
        private final long schemaVersion;
        private final Map<String, Map<String, JsonElement>> classes = new HashMap<>();

        private final boolean deleteIfMigrationNeeded;

        Store(File file, RealmConfiguration configuration) {
            this.file = file;
            this.schemaVersion = configuration.getSchemaVersion();
            this.deleteIfMigrationNeeded = configuration.shouldDeleteRealmIfMigrationNeeded();
            load();
        }

        synchronized void load() {
            classes.clear();
            if (!file.exists()) {
                return;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                if (root.get("schemaVersion").getAsLong() != schemaVersion && deleteIfMigrationNeeded) {
                    return;
                }
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("objects").entrySet()) {
                    Map<String, JsonElement> objects = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> object : entry.getValue().getAsJsonObject().entrySet()) {
                        objects.put(object.getKey(), object.getValue());
                    }
                    classes.put(entry.getKey(), objects);
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }

        synchronized Map<String, JsonElement> objects(Class<?> clazz) {
            Map<String, JsonElement> objects = classes.get(clazz.getName());
            if (objects == null) {
                objects = new LinkedHashMap<>();
                classes.put(clazz.getName(), objects);
            }
            return objects;
        }

        synchronized void save() {
            JsonObject all = new JsonObject();
            for (Map.Entry<String, Map<String, JsonElement>> entry : classes.entrySet()) {
                JsonObject objects = new JsonObject();
                for (Map.Entry<String, JsonElement> object : entry.getValue().entrySet()) {
                    objects.add(object.getKey(), object.getValue());
                }
                all.add(entry.getKey(), objects);
            }
            JsonObject root = new JsonObject();
            root.addProperty("schemaVersion", schemaVersion);
            root.add("objects", all);
            File temp = new File(file.getPath() + ".tmp");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
            if (!temp.renameTo(file)) {
                throw new IllegalStateException("Cannot write " + file);
            }
        }
    }
}
