// Stand-in for Realm's io.realm.DynamicRealmObject: one stored row, written by field name.
package io.realm;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Date;

/**
 * Unlike Realm, which throws for a field the schema lacks, this stub writes any field name into
 * the row.
 */
public class DynamicRealmObject {

    private final JsonObject row;

    DynamicRealmObject(JsonObject row) {
        this.row = row;
    }

    public void setBoolean(String fieldName, boolean value) {
        row.addProperty(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        row.addProperty(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        row.addProperty(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        row.add(fieldName, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
    }

    public void set(String fieldName, Object value) {
        if (value == null) {
            row.add(fieldName, JsonNull.INSTANCE);
        } else if (value instanceof Date) {
            row.addProperty(fieldName, ((Date) value).getTime());
        } else if (value instanceof Number) {
            row.addProperty(fieldName, (Number) value);
        } else if (value instanceof Boolean) {
            row.addProperty(fieldName, (Boolean) value);
        } else {
            row.addProperty(fieldName, value.toString());
        }
    }
}
