// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared rows of one Realm file. The file is a Java-serialised map: "version" (Long),
 * "schema" (class name -> field name -> type: a Java type name, "!" after a required boxed type,
 * "object:Class" or "list:Class"), "primaryKeys" (class name -> field name) and "rows" (class name
 * -> list of field maps, links held as the primary keys of the linked rows).
 * Rows of a class turn into model objects when that class is first used; callers lock on the store.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    RealmConfiguration configuration;
    private int openCount;
    private boolean inTransaction;
    private LinkedHashMap<String, LinkedHashMap<String, String>> schema;
    private HashMap<String, String> primaryKeys;
    private LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> rows;
    private final Map<String, Table> tables = new LinkedHashMap<>();

    /** The model objects of one class, by primary key, in insertion order. */
    private static final class Table {
        final List<Field> fields = new ArrayList<>();
        Field primaryKey;
        final LinkedHashMap<Object, RealmObject> objects = new LinkedHashMap<>();
    }

    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.file.getAbsolutePath(), path -> new RealmStore());
        }
        synchronized (store) {
            if (store.openCount == 0) {
                store.configuration = configuration;
                store.load();
            }
            store.openCount++;
        }
        return store;
    }

    synchronized void release() {
        // Reaching zero frees nothing, and the store stays in STORES. In Realm, closing the last
        // instance releases the file; here, the next open with a zero count just reads the file
        // again and replaces the configuration.
        openCount--;
    }

    /** Reads the file, running the configuration's migration when it holds an older schema version. */
    @SuppressWarnings("unchecked")
    private void load() {
        for (Table table : tables.values()) {
            for (RealmObject object : table.objects.values()) {
                object.realm$store = null;
            }
        }
        tables.clear();
        Map<String, Object> content = read(configuration.file);
        if (content == null) {
            content = content(configuration.schemaVersion, new LinkedHashMap<>(), new HashMap<>(), new LinkedHashMap<>());
        }
        long version = (Long) content.get("version");
        if (version < configuration.schemaVersion) {
            if (configuration.migration == null) {
                // A missing migration throws IllegalStateException in this stub, while Realm
                // throws RealmMigrationNeededException in this case.
                throw new IllegalStateException("Migration is required from schema version " + version
                        + " to " + configuration.schemaVersion);
            }
            DynamicRealm dynamicRealm = new DynamicRealm(configuration, content);
            configuration.migration.migrate(dynamicRealm, version, configuration.schemaVersion);
            content = dynamicRealm.content(configuration.schemaVersion);
            write(configuration.file, content);
        } else if (version > configuration.schemaVersion) {
            throw new IllegalArgumentException("The file has schema version " + version
                    + ", newer than " + configuration.schemaVersion);
        }
        schema = (LinkedHashMap<String, LinkedHashMap<String, String>>) content.get("schema");
        primaryKeys = (HashMap<String, String>) content.get("primaryKeys");
        rows = (LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>>) content.get("rows");
    }

    void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("A transaction is already in progress");
        }
        inTransaction = true;
    }

    /** Writes the file after a finished transaction, or reads it back after a failed one. */
    void endTransaction(boolean commit) {
        inTransaction = false;
        if (commit) {
            write(configuration.file, content(configuration.schemaVersion, schema, primaryKeys, currentRows()));
        } else {
            // A rollback reads the file again, and load detaches every model object handed out so
            // far by clearing its store link. After Realm's cancelTransaction, by contrast,
            // objects read before the transaction stay valid.
            load();
        }
    }

    private void requireTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes must be made inside executeTransaction");
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> all(Class<E> clazz) {
        // The list is a copy taken at the time of the call. Realm's RealmResults are live and
        // reflect later changes.
        return new ArrayList<>((Collection<E>) table(clazz).objects.values());
    }

    /** The table of a model class, turning its stored rows into objects on first use. */
    private Table table(Class<?> clazz) {
        String name = clazz.getSimpleName();
        Table table = tables.get(name);
        if (table != null) {
            return table;
        }
        table = new Table();
        tables.put(name, table);
        LinkedHashMap<String, String> types = new LinkedHashMap<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    table.fields.add(field);
                    types.put(field.getName(), typeName(field));
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        table.primaryKey = field;
                        primaryKeys.put(name, field.getName());
                    }
                }
            }
        }
        schema.put(name, types);
        ArrayList<LinkedHashMap<String, Object>> stored = rows.remove(name);
        if (stored == null) {
            return table;
        }
        List<RealmObject> created = new ArrayList<>();
        for (Map<String, Object> row : stored) {
            RealmObject object = newObject(clazz);
            for (Field field : table.fields) {
                if (!isLink(field) && !isList(field) && row.get(field.getName()) != null) {
                    set(field, object, coerce(row.get(field.getName()), field.getType()));
                }
            }
            table.objects.put(get(table.primaryKey, object), object);
            created.add(object);
        }
        for (int i = 0; i < stored.size(); i++) {
            for (Field field : table.fields) {
                Object value = stored.get(i).get(field.getName());
                if (isLink(field)) {
                    set(field, created.get(i), value == null ? null : table(field.getType()).objects.get(value));
                } else if (isList(field)) {
                    RealmList<RealmObject> list = new RealmList<>();
                    Table target = table(elementType(field));
                    for (Object key : value == null ? List.of() : (List<?>) value) {
                        if (target.objects.containsKey(key)) {
                            list.add(target.objects.get(key));
                        }
                    }
                    set(field, created.get(i), list);
                }
            }
        }
        return table;
    }

    /** Stores the object or updates the stored one with its primary key, then the objects it links. */
    @SuppressWarnings("unchecked")
    <E> E upsert(E object) {
        requireTransaction();
        return (E) upsert((RealmObject) object, new IdentityHashMap<>());
    }

    private RealmObject upsert(RealmObject object, IdentityHashMap<RealmObject, RealmObject> copied) {
        if (object.realm$store == this) {
            return object;
        }
        if (copied.containsKey(object)) {
            return copied.get(object);
        }
        Table table = table(object.getClass());
        // For a class with no @PrimaryKey field, primaryKey stays null, so this read throws
        // NullPointerException. Realm's copyToRealmOrUpdate and insertOrUpdate throw
        // IllegalArgumentException for such a class.
        Object key = get(table.primaryKey, object);
        RealmObject stored = table.objects.get(key);
        if (stored == null) {
            stored = newObject(object.getClass());
            table.objects.put(key, stored);
        }
        copied.put(object, stored);
        for (Field field : table.fields) {
            Object value = get(field, object);
            if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            } else if (isLink(field) && value != null) {
                value = upsert((RealmObject) value, copied);
            } else if (isList(field)) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object element : value == null ? List.of() : (List<?>) value) {
                    list.add(upsert((RealmObject) element, copied));
                }
                value = list;
            }
            set(field, stored, value);
        }
        return stored;
    }

    /** Removes a stored object; links to it become null and lists drop it. */
    void delete(RealmObject object) {
        requireTransaction();
        String name = object.getClass().getSimpleName();
        Table table = table(object.getClass());
        Object key = get(table.primaryKey, object);
        // An object that is not the stored instance, such as an unmanaged copy, is skipped
        // silently here. Realm's deleteFromRealm throws IllegalArgumentException for an object
        // that is not managed.
        if (table.objects.get(key) != object) {
            return;
        }
        table.objects.remove(key);
        object.realm$store = null;
        for (Table other : tables.values()) {
            for (Field field : other.fields) {
                for (RealmObject holder : other.objects.values()) {
                    if (isLink(field) && get(field, holder) == object) {
                        set(field, holder, null);
                    } else if (isList(field) && elementType(field) == object.getClass()) {
                        ((List<?>) get(field, holder)).removeIf(element -> element == object);
                    }
                }
            }
        }
        for (Map.Entry<String, ArrayList<LinkedHashMap<String, Object>>> entry : rows.entrySet()) {
            for (Map.Entry<String, String> field : schema.get(entry.getKey()).entrySet()) {
                for (Map<String, Object> row : entry.getValue()) {
                    if (field.getValue().equals("object:" + name) && Objects.equals(row.get(field.getKey()), key)) {
                        row.put(field.getKey(), null);
                    } else if (field.getValue().equals("list:" + name) && row.get(field.getKey()) != null) {
                        ((List<?>) row.get(field.getKey())).removeIf(element -> Objects.equals(element, key));
                    }
                }
            }
        }
    }

    /** Rows of every class: the model objects of used classes, the stored rows of the others. */
    private LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> currentRows() {
        LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> current = new LinkedHashMap<>(rows);
        for (Map.Entry<String, Table> entry : new ArrayList<>(tables.entrySet())) {
            ArrayList<LinkedHashMap<String, Object>> list = new ArrayList<>();
            for (RealmObject object : entry.getValue().objects.values()) {
                LinkedHashMap<String, Object> row = new LinkedHashMap<>();
                for (Field field : entry.getValue().fields) {
                    Object value = get(field, object);
                    if (isLink(field) && value != null) {
                        value = get(table(value.getClass()).primaryKey, value);
                    } else if (isList(field)) {
                        ArrayList<Object> keys = new ArrayList<>();
                        for (Object element : value == null ? List.of() : (List<?>) value) {
                            keys.add(get(table(element.getClass()).primaryKey, element));
                        }
                        value = keys;
                    }
                    row.put(field.getName(), value);
                }
                list.add(row);
            }
            current.put(entry.getKey(), list);
        }
        return current;
    }

    private RealmObject newObject(Class<?> clazz) {
        try {
            RealmObject object = (RealmObject) clazz.getDeclaredConstructor().newInstance();
            object.realm$store = this;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A Realm model needs a public no-argument constructor: " + clazz, e);
        }
    }

    private static boolean isLink(Field field) {
        return RealmModel.class.isAssignableFrom(field.getType());
    }

    private static boolean isList(Field field) {
        return RealmList.class.isAssignableFrom(field.getType());
    }

    private static Class<?> elementType(Field field) {
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }

    private static String typeName(Field field) {
        if (isLink(field)) {
            return "object:" + field.getType().getSimpleName();
        }
        if (isList(field)) {
            return "list:" + elementType(field).getSimpleName();
        }
        return field.getType().getName() + (field.isAnnotationPresent(Required.class) ? "!" : "");
    }

    /** A stored number in the field's own number type. */
    static Object coerce(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        return value;
    }

    static Field field(Class<?> clazz, String name) {
        Field field = FIELDS.computeIfAbsent(clazz, c -> new ConcurrentHashMap<>()).get(name);
        if (field == null) {
            for (Class<?> c = clazz; c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name '" + name + "' in " + clazz.getSimpleName());
            }
            field.setAccessible(true);
            FIELDS.get(clazz).put(name, field);
        }
        return field;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            if (value != null || !field.getType().isPrimitive()) {
                field.set(object, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> content(long version, LinkedHashMap<String, LinkedHashMap<String, String>> schema,
                                       HashMap<String, String> primaryKeys,
                                       LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> rows) {
        HashMap<String, Object> content = new HashMap<>();
        content.put("version", version);
        content.put("schema", schema);
        content.put("primaryKeys", primaryKeys);
        content.put("rows", rows);
        return content;
    }

    /** The file's content, or null when there is no file yet (or it is empty). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> read(File file) {
        if (!file.exists() || file.length() == 0) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Map<String, Object>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read the Realm file " + file, e);
        }
    }

    static void write(File file, Map<String, Object> content) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(content);
            }
            File folder = file.getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
