// Stand-in for Realm's io.realm.RealmObjectSchema: adds fields to the rows of one class and transforms them.
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class RealmObjectSchema {

    private final DynamicRealm realm;
    private final String className;

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    /** Existing rows get the type's default: 0, false, or null for objects. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        JsonElement initial = fieldType == boolean.class ? new JsonPrimitive(false)
                : fieldType.isPrimitive() ? new JsonPrimitive(0) : JsonNull.INSTANCE;
        return addToRows(fieldName, initial);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addToRows(fieldName, new JsonArray());
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return addToRows(fieldName, new JsonArray());
    }

    public RealmObjectSchema transform(Function function) {
        for (JsonElement row : realm.rows(className)) {
            function.apply(new DynamicRealmObject(row.getAsJsonObject()));
        }
        return this;
    }

    private RealmObjectSchema addToRows(String fieldName, JsonElement initial) {
        for (JsonElement row : realm.rows(className)) {
            // Rows that already hold the field keep their value, while Realm's addField throws
            // when the class already has a field of that name.
            if (!row.getAsJsonObject().has(fieldName)) {
                row.getAsJsonObject().add(fieldName, initial.deepCopy());
            }
        }
        return this;
    }
}
