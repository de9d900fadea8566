// Stands in for Realm Java (io.realm), whose native library and bytecode transformer can't run on a desktop JVM.
package io.realm;

import java.util.Date;
import java.util.LinkedHashMap;

/** One row read by field name; a link field holds another DynamicRealmObject. */
public class DynamicRealmObject {

    final LinkedHashMap<String, Object> values;

    DynamicRealmObject(LinkedHashMap<String, Object> values) {
        this.values = values;
    }

    public String getString(String field) {
        return (String) values.get(field);
    }

    public int getInt(String field) {
        return ((Number) values.get(field)).intValue();
    }

    public Date getDate(String field) {
        return (Date) values.get(field);
    }

    public DynamicRealmObject getObject(String field) {
        return (DynamicRealmObject) values.get(field);
    }

    public void set(String field, Object value) {
        values.put(field, value);
    }

    public void setInt(String field, int value) {
        values.put(field, value);
    }

    public void setString(String field, String value) {
        values.put(field, value);
    }

    public void setBoolean(String field, boolean value) {
        values.put(field, value);
    }

    public void setDate(String field, Date value) {
        values.put(field, value);
    }

    public void setObject(String field, DynamicRealmObject value) {
        values.put(field, value);
    }
}
