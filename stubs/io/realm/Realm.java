// Stand-in for Realm's Java API (io.realm): the served library is native code for Android's ABIs and
// cannot load on a JVM. Objects are kept in memory per configuration and written, on each commit,
// to the configuration's file in the app's files folder, from where a new start reads them back.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    /** What one realm file holds: its schema version and the objects of each class. */
    static class Store implements Serializable {
        long schemaVersion;
        final Map<String, List<RealmObject>> tables = new HashMap<>();

        List<RealmObject> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz.getName(), k -> new ArrayList<>());
        }
    }

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = openStore(configuration);
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        // Each call builds a new instance over the shared per-file store, with no per-thread
        // caching, reference count or thread check, whereas Realm caches instances per thread and
        // throws when one is used from another thread.
        return new Realm(configuration);
    }

    /** Runs the migration when the file holds an older schema version than the configuration. */
    public static void migrateRealm(RealmConfiguration configuration, RealmMigration migration) {
        synchronized (STORES) {
            Store store = openStore(configuration);
            // A missing file makes this a silent no-op, where Realm throws FileNotFoundException;
            // the migration gets an empty DynamicRealm, so only the stored version number changes.
            if (configuration.getFile().exists() && store.schemaVersion < configuration.getSchemaVersion()) {
                migration.migrate(new DynamicRealm(), store.schemaVersion, configuration.getSchemaVersion());
                store.schemaVersion = configuration.getSchemaVersion();
                write(configuration, store);
            }
        }
    }

    private static Store openStore(RealmConfiguration configuration) {
        String path = configuration.getFile().getAbsolutePath();
        synchronized (STORES) {
            Store store = STORES.get(path);
            if (store == null) {
                store = read(configuration);
                STORES.put(path, store);
            }
            return store;
        }
    }

    private static Store read(RealmConfiguration configuration) {
        File file = configuration.getFile();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                Store store = (Store) in.readObject();
                if (store.schemaVersion <= configuration.getSchemaVersion()
                        || !configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    return store;
                }
            } catch (IOException | ClassNotFoundException e) {
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
        }
        Store store = new Store();
        store.schemaVersion = configuration.getSchemaVersion();
        return store;
    }

    private static void write(RealmConfiguration configuration, Store store) {
        File file = configuration.getFile();
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(store);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** Releases this instance: reading or writing through it afterwards throws. */
    public void close() {
        closed = true;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        synchronized (STORES) {
            write(configuration, store);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            // The object is a plain instance whose fields can be set outside a transaction, unlike
            // Realm's managed objects, which throw there.
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (STORES) {
                store.table(clazz).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (STORES) {
            @SuppressWarnings("unchecked")
            List<E> rows = new ArrayList<>((List<E>) store.table(clazz));
            return new RealmQuery<>(this, rows);
        }
    }

    void delete(RealmObject object) {
        checkInTransaction();
        synchronized (STORES) {
            store.table(object.getClass()).remove(object);
        }
        object.valid = false;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
