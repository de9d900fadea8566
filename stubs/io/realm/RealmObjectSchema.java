// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** The fields of one class of a DynamicRealm; each change applies to every row of the class. */
public class RealmObjectSchema {

    private final DynamicRealm realm;
    private final String className;

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    /** Adds a field set to its default on every row: 0 or false for primitive and required types, else null. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean required = Arrays.asList(attributes).contains(FieldAttribute.REQUIRED) && !fieldType.isPrimitive();
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            realm.primaryKeys.put(className, fieldName);
        }
        return add(fieldName, fieldType.getName() + (required ? "!" : ""));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, "object:" + objectSchema.className);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, "list:" + objectSchema.className);
    }

    private RealmObjectSchema add(String fieldName, String type) {
        realm.schema.get(className).put(fieldName, type);
        for (DynamicRealmObject object : realm.rows.get(className)) {
            object.values.put(fieldName, defaultValue(type));
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        realm.schema.get(className).remove(fieldName);
        realm.primaryKeys.remove(className, fieldName);
        for (DynamicRealmObject object : realm.rows.get(className)) {
            object.values.remove(fieldName);
        }
        return this;
    }

    /** Applies the function to every row of the class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : new ArrayList<>(realm.rows.get(className))) {
            function.apply(object);
        }
        return this;
    }

    static Object defaultValue(String type) {
        switch (type) {
            case "int":
            case "java.lang.Integer!":
                return 0;
            case "long":
            case "java.lang.Long!":
                return 0L;
            case "double":
            case "java.lang.Double!":
                return 0.0;
            case "float":
            case "java.lang.Float!":
                return 0f;
            case "boolean":
            case "java.lang.Boolean!":
                return false;
            default:
                return type.startsWith("list:") ? new ArrayList<DynamicRealmObject>() : null;
        }
    }

    public interface Function {
        void apply(DynamicRealmObject object);
    }
}
