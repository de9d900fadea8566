// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a Realm file read by class name rather than through model classes, as a migration
 * sees them; links are DynamicRealmObjects.
 */
public class DynamicRealm implements Closeable {

    private final RealmConfiguration configuration;
    final LinkedHashMap<String, LinkedHashMap<String, String>> schema;
    final HashMap<String, String> primaryKeys;
    final Map<String, List<DynamicRealmObject>> rows = new HashMap<>();

    @SuppressWarnings("unchecked")
    DynamicRealm(RealmConfiguration configuration, Map<String, Object> content) {
        this.configuration = configuration;
        if (content == null) {
            content = RealmStore.content(configuration.schemaVersion, new LinkedHashMap<>(), new HashMap<>(), new LinkedHashMap<>());
        }
        schema = (LinkedHashMap<String, LinkedHashMap<String, String>>) content.get("schema");
        primaryKeys = (HashMap<String, String>) content.get("primaryKeys");
        Map<String, ArrayList<LinkedHashMap<String, Object>>> stored = (Map<String, ArrayList<LinkedHashMap<String, Object>>>) content.get("rows");
        Map<String, Map<Object, DynamicRealmObject>> byKey = new HashMap<>();
        for (String className : schema.keySet()) {
            List<DynamicRealmObject> objects = new ArrayList<>();
            Map<Object, DynamicRealmObject> keys = new HashMap<>();
            for (LinkedHashMap<String, Object> row : stored.getOrDefault(className, new ArrayList<>())) {
                DynamicRealmObject object = new DynamicRealmObject(new LinkedHashMap<>(row));
                objects.add(object);
                keys.put(row.get(primaryKeys.get(className)), object);
            }
            rows.put(className, objects);
            byKey.put(className, keys);
        }
        for (String className : schema.keySet()) {
            for (Map.Entry<String, String> field : schema.get(className).entrySet()) {
                String type = field.getValue();
                for (DynamicRealmObject object : rows.get(className)) {
                    Object value = object.values.get(field.getKey());
                    if (type.startsWith("object:")) {
                        object.values.put(field.getKey(), byKey.get(type.substring(7)).get(value));
                    } else if (type.startsWith("list:")) {
                        List<DynamicRealmObject> list = new ArrayList<>();
                        for (Object key : value == null ? List.of() : (List<?>) value) {
                            list.add(byKey.get(type.substring(5)).get(key));
                        }
                        object.values.put(field.getKey(), list);
                    }
                }
            }
        }
    }

    /** Opens the file of the configuration as it is, with no migration. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration, RealmStore.read(configuration.file));
    }

    /** Runs the transaction, then writes the file with the configuration's schema version. */
    public void executeTransaction(Transaction transaction) {
        // If execute throws, the file is not written, but changes already made to the rows stay in
        // this instance; Realm instead cancels the transaction and discards them.
        transaction.execute(this);
        RealmStore.write(configuration.file, content(configuration.schemaVersion));
    }

    @Override
    public void close() {
        // Nothing stays open: the file is written by each transaction.
    }

    public RealmSchema getSchema() {
        return new RealmSchema(this);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(this, null, () -> new ArrayList<>(rows.get(className)));
    }

    /** A new row of the class, its fields at their defaults and its primary key set. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        // There is no check for an existing row with the same primary key, so a duplicate row is
        // added here, where Realm throws RealmPrimaryKeyConstraintException.
        DynamicRealmObject object = new DynamicRealmObject(new LinkedHashMap<>());
        for (Map.Entry<String, String> field : schema.get(className).entrySet()) {
            object.values.put(field.getKey(), RealmObjectSchema.defaultValue(field.getValue()));
        }
        object.values.put(primaryKeys.get(className), primaryKeyValue);
        rows.get(className).add(object);
        return object;
    }

    /** The rows in the file's form: links turned back into primary keys. */
    Map<String, Object> content(long version) {
        LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> stored = new LinkedHashMap<>();
        for (String className : schema.keySet()) {
            ArrayList<LinkedHashMap<String, Object>> list = new ArrayList<>();
            for (DynamicRealmObject object : rows.get(className)) {
                LinkedHashMap<String, Object> row = new LinkedHashMap<>();
                for (Map.Entry<String, String> field : schema.get(className).entrySet()) {
                    Object value = object.values.get(field.getKey());
                    if (field.getValue().startsWith("object:") && value != null) {
                        value = key(field.getValue().substring(7), (DynamicRealmObject) value);
                    } else if (field.getValue().startsWith("list:")) {
                        ArrayList<Object> keys = new ArrayList<>();
                        for (Object element : value == null ? List.of() : (List<?>) value) {
                            keys.add(key(field.getValue().substring(5), (DynamicRealmObject) element));
                        }
                        value = keys;
                    }
                    row.put(field.getKey(), value);
                }
                list.add(row);
            }
            stored.put(className, list);
        }
        return RealmStore.content(version, schema, primaryKeys, stored);
    }

    private Object key(String className, DynamicRealmObject object) {
        return object.values.get(primaryKeys.get(className));
    }

    public interface Transaction {
        void execute(DynamicRealm realm);
    }
}
