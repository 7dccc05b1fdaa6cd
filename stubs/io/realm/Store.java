// Stand-in for Realm's storage core: the objects of one configuration, kept in memory and in one JSON file.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.annotations.Required;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A managed object is the stored instance itself: queries hand out the stored instances and their
 * setters are the writes. Each commit writes the whole store to the file; a cancel puts back what
 * the last commit wrote.
 */
final class Store {

    private static final Map<String, Store> OPEN = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues().serializeNulls().create();

    final RealmConfiguration config;
    final List<Runnable> listeners = new ArrayList<>();
    int version;
    boolean inTransaction;
    private Thread writer;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<String, JsonArray> rawTables = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private JsonObject committed;
    private Map<String, List<Object>> committedObjects;

    static synchronized Store of(RealmConfiguration config) {
        return OPEN.computeIfAbsent(config.getPath(), p -> new Store(config));
    }

    /** A new process: the next instance reads the file again. */
    static synchronized void closeAll() {
        OPEN.clear();
    }

    static synchronized Store owner(Object object) {
        for (Store store : OPEN.values()) {
            if (store.managed.contains(object)) {
                return store;
            }
        }
        throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
    }

    private Store(RealmConfiguration config) {
        this.config = config;
        JsonObject state = new JsonObject();
        File file = new File(config.getPath());
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                state = GSON.fromJson(in, JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        JsonObject data = state.has("tables") ? state.getAsJsonObject("tables") : new JsonObject();
        JsonObject classes = state.has("classes") ? state.getAsJsonObject("classes") : new JsonObject();
        long stored = state.has("schemaVersion") ? state.get("schemaVersion").getAsLong() : config.getSchemaVersion();
        // A file whose stored schema version is above the configured one opens here without any
        // check, unlike Realm, which throws IllegalArgumentException when the configured schema
        // version is lower than the one already in the file.
        if (stored < config.getSchemaVersion() && config.getMigration() != null) {
            config.getMigration().migrate(new DynamicRealm(data), stored, config.getSchemaVersion());
        }
        restore(classes, data, null);
        save();
    }

    // ---- transactions

    /** One write transaction at a time: another thread waits for it, as with Realm's write lock. */
    synchronized void begin() {
        while (inTransaction && writer != Thread.currentThread()) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        writer = Thread.currentThread();
        version++;
    }

    synchronized void commit() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        for (List<Object> table : new ArrayList<>(tables.values())) {
            for (Object object : new ArrayList<>(table)) {
                adopt(object);
            }
        }
        save();
        inTransaction = false;
        notifyAll();
        version++;
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    synchronized void cancel() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        restore(committed.getAsJsonObject("classes"), committed.getAsJsonObject("tables"), committedObjects);
        inTransaction = false;
        notifyAll();
        version++;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- objects

    @SuppressWarnings("unchecked")
    <E> List<E> table(Class<E> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    boolean isManaged(Object object) {
        return managed.contains(object);
    }

    <E> E create(Class<E> clazz, Object primaryKey, boolean withKey) {
        checkInTransaction();
        Meta meta = Meta.of(clazz);
        if (withKey && meta.primaryKey == null) {
            throw new IllegalStateException("'" + meta.name + "' has no primary key defined");
        }
        if (!withKey && meta.primaryKey != null) {
            throw new IllegalStateException("'" + meta.name + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        if (withKey && find(clazz, primaryKey) != null) {
            // A repeated primary key gives IllegalArgumentException here, unlike Realm, which
            // throws its RealmPrimaryKeyConstraintException for a duplicate key.
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        E object = meta.newInstance();
        if (withKey) {
            meta.set(object, meta.primaryKey, primaryKey);
        }
        add(object);
        return object;
    }

    @SuppressWarnings("unchecked")
    <E> E copyToRealm(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (managed.contains(object)) {
            return object;
        }
        Meta meta = Meta.of(object.getClass());
        Object existing = meta.primaryKey == null ? null : find(object.getClass(), meta.get(object, meta.primaryKey));
        Map<Object, Object> seen = new IdentityHashMap<>();
        if (existing == null) {
            E copy = (E) copy(object, seen, false);
            add(copy);
            return copy;
        }
        if (!update) {
            throw new IllegalArgumentException("Primary key value already exists: " + meta.get(object, meta.primaryKey));
        }
        for (Field field : meta.fields) {
            meta.set(existing, field, copy(meta.get(object, field), seen, false));
        }
        adopt(existing);
        version++;
        return (E) existing;
    }

    /** Detached copies: managed objects and lists are copied too (copyFromRealm). */
    Object copy(Object value, Map<Object, Object> seen, boolean detach) {
        if (value instanceof RealmModel) {
            if (!detach && managed.contains(value)) {
                return value;
            }
            Object done = seen.get(value);
            if (done != null) {
                return done;
            }
            Meta meta = Meta.of(value.getClass());
            Object copy = meta.newInstance();
            seen.put(value, copy);
            for (Field field : meta.fields) {
                meta.set(copy, field, copy(meta.get(value, field), seen, detach));
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element, seen, detach));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    void remove(Collection<?> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (managed.remove(object)) {
                gone.add(object);
                tables.get(object.getClass()).removeIf(o -> o == object);
            }
        }
        // Links to deleted objects go away with them, as in Realm.
        for (Object object : managed) {
            Meta meta = Meta.of(object.getClass());
            for (Field field : meta.fields) {
                Object value = meta.get(object, field);
                if (value instanceof RealmList) {
                    ((RealmList<?>) value).removeIf(gone::contains);
                } else if (value != null && gone.contains(value)) {
                    meta.set(object, field, null);
                }
            }
        }
        version++;
    }

    Object find(Class<?> clazz, Object key) {
        Meta meta = Meta.of(clazz);
        List<Object> table = tables.get(clazz);
        if (table != null) {
            for (Object object : table) {
                if (Objects.equals(meta.get(object, meta.primaryKey), key)) {
                    return object;
                }
            }
        }
        return null;
    }

    private void add(Object object) {
        adopt(object);
        version++;
    }

    /** Manages the object and every object it links to; a list field never stays null. */
    private void adopt(Object object) {
        if (managed.add(object)) {
            tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        }
        Meta meta = Meta.of(object.getClass());
        for (Field field : meta.fields) {
            Object value = meta.get(object, field);
            if (value == null && field.getType() == RealmList.class) {
                meta.set(object, field, new RealmList<>());
            } else if (value == null && field.isAnnotationPresent(Required.class)) {
                throw new IllegalArgumentException("Field '" + field.getName() + "' of '" + meta.name + "' is required");
            } else if (value instanceof RealmModel && !managed.contains(value)) {
                adopt(value);
            } else if (value instanceof RealmList) {
                for (Object element : new ArrayList<>((RealmList<?>) value)) {
                    if (element instanceof RealmModel && !managed.contains(element)) {
                        adopt(element);
                    }
                }
            }
        }
    }

    // ---- the file

    private void save() {
        Map<Object, Integer> index = new IdentityHashMap<>();
        committedObjects = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            List<Object> objects = table.getValue();
            for (int i = 0; i < objects.size(); i++) {
                index.put(objects.get(i), i);
            }
            committedObjects.put(Meta.of(table.getKey()).name, new ArrayList<>(objects));
        }
        JsonObject classes = new JsonObject();
        JsonObject data = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            Meta meta = Meta.of(table.getKey());
            classes.addProperty(meta.name, table.getKey().getName());
            JsonArray rows = new JsonArray();
            for (Object object : table.getValue()) {
                JsonObject row = new JsonObject();
                for (Field field : meta.fields) {
                    row.add(Meta.storedName(field), encode(meta.get(object, field), index));
                }
                rows.add(row);
            }
            data.add(meta.name, rows);
        }
        for (Map.Entry<String, JsonArray> raw : rawTables.entrySet()) {
            data.add(raw.getKey(), raw.getValue());
        }
        committed = new JsonObject();
        committed.addProperty("schemaVersion", config.getSchemaVersion());
        committed.add("classes", classes);
        committed.add("tables", data);
        File file = new File(config.getPath());
        File temp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            GSON.toJson(committed, out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + file);
        }
    }

    private static JsonElement encode(Object value, Map<Object, Integer> index) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof String) {
            return new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Date) {
            return new JsonPrimitive(((Date) value).getTime());
        } else if (value instanceof RealmModel) {
            Integer i = index.get(value);
            if (i == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject link = new JsonObject();
            link.addProperty("ref", Meta.of(value.getClass()).name);
            link.addProperty("i", i);
            return link;
        } else if (value instanceof List) {
            JsonArray array = new JsonArray();
            for (Object element : (List<?>) value) {
                array.add(encode(element, index));
            }
            return array;
        }
        throw new IllegalArgumentException("Realm cannot store a " + value.getClass().getName());
    }

    /** Fills the tables from the rows; reused objects (a cancel) get their committed values back. */
    private void restore(JsonObject classes, JsonObject data, Map<String, List<Object>> reuse) {
        tables.clear();
        rawTables.clear();
        managed.clear();
        Map<String, List<Object>> byName = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            String name = entry.getKey();
            JsonArray rows = entry.getValue().getAsJsonArray();
            Class<?> clazz = null;
            try {
                clazz = classes.has(name) ? Class.forName(classes.get(name).getAsString()) : null;
            } catch (ClassNotFoundException e) {
                // a class only a migration knows: its rows are kept as they are
            }
            if (clazz == null) {
                rawTables.put(name, rows);
                continue;
            }
            List<Object> objects = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                objects.add(reuse != null ? reuse.get(name).get(i) : Meta.of(clazz).newInstance());
            }
            tables.put(clazz, objects);
            byName.put(name, objects);
            managed.addAll(objects);
        }
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            Meta meta = Meta.of(table.getKey());
            JsonArray rows = data.getAsJsonArray(meta.name);
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                Object object = table.getValue().get(i);
                for (Field field : meta.fields) {
                    JsonElement value = row.get(Meta.storedName(field));
                    if (value != null && !(value.isJsonNull() && field.getType().isPrimitive())) {
                        meta.set(object, field, decode(value, field.getGenericType(), byName));
                    } else if (field.getType() == RealmList.class) {
                        meta.set(object, field, new RealmList<>());
                    }
                }
            }
        }
    }

    private static Object decode(JsonElement value, Type type, Map<String, List<Object>> byName) {
        if (value.isJsonNull()) {
            return null;
        }
        if (value.isJsonObject()) {
            JsonObject link = value.getAsJsonObject();
            List<Object> table = byName.get(link.get("ref").getAsString());
            int i = link.get("i").getAsInt();
            return table == null || i >= table.size() ? null : table.get(i);
        }
        if (value.isJsonArray()) {
            Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            RealmList<Object> list = new RealmList<>();
            for (JsonElement item : value.getAsJsonArray()) {
                Object decoded = decode(item, element, byName);
                if (decoded != null || !item.isJsonObject()) {
                    list.add(decoded);
                }
            }
            return list;
        }
        Class<?> c = type instanceof Class ? (Class<?>) type : Object.class;
        JsonPrimitive p = value.getAsJsonPrimitive();
        if (c == int.class || c == Integer.class) return p.getAsInt();
        if (c == long.class || c == Long.class) return p.getAsLong();
        if (c == float.class || c == Float.class) return p.getAsFloat();
        if (c == double.class || c == Double.class) return p.getAsDouble();
        if (c == short.class || c == Short.class) return p.getAsShort();
        if (c == byte.class || c == Byte.class) return p.getAsByte();
        if (c == boolean.class || c == Boolean.class) return p.getAsBoolean();
        if (c == Date.class) return new Date(p.getAsLong());
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber() && c != String.class) return p.getAsDouble();
        return p.getAsString();
    }

    // ---- model classes

    /** The stored fields of one model class, found by their Java name or their @RealmField name. */
    static final class Meta {
        private static final Map<Class<?>, Meta> ALL = new HashMap<>();

        final String name;
        final List<Field> fields = new ArrayList<>();
        Field primaryKey;
        private final Class<?> clazz;
        private final Map<String, Field> byName = new HashMap<>();

        static synchronized Meta of(Class<?> clazz) {
            return ALL.computeIfAbsent(clazz, Meta::new);
        }

        private Meta(Class<?> clazz) {
            this.clazz = clazz;
            this.name = clazz.getSimpleName();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int m = field.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    byName.put(storedName(field), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }

        static String storedName(Field field) {
            RealmField a = field.getAnnotation(RealmField.class);
            String n = a == null ? "" : !a.value().isEmpty() ? a.value() : a.name();
            return n.isEmpty() ? field.getName() : n;
        }

        Field field(String fieldName) {
            Field field = byName.get(fieldName);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in '" + name + "'");
            }
            return field;
        }

        @SuppressWarnings("unchecked")
        <E> E newInstance() {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (E) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("'" + name + "' needs a constructor without arguments", e);
            }
        }

        Object get(Object object, Field field) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object object, Field field, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
