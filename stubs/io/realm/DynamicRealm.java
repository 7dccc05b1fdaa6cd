// Stand-in for Realm's io.realm.DynamicRealm: the stored rows by class name, as a migration sees them.
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class DynamicRealm {

    private final JsonObject tables;
    private final RealmSchema schema = new RealmSchema(this);

    DynamicRealm(JsonObject tables) {
        this.tables = tables;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /** Deletes every object of the class; the class stays. */
    public void delete(String className) {
        tables.add(className, new JsonArray());
    }

    JsonArray rows(String className) {
        if (!tables.has(className)) {
            tables.add(className, new JsonArray());
        }
        return tables.getAsJsonArray(className);
    }
}
