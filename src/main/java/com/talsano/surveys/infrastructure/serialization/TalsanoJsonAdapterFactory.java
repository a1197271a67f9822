/*
 * Builds a reflective Moshi adapter for Kotlin classes under com.talsano. and returns null for
 * every other type, which leaves those to Moshi's other factories. For a matched class, create
 * collects the instance fields of the class and its superclasses, keyed by JSON name. Reading
 * allocates the object without running a constructor and then sets each field the JSON names.
 * Writing emits each non-null field in collection order. Field values go through the adapter for
 * their declared generic type, so nested entities come back through this factory.
 */
package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Adapters for the SDK's Kotlin entities (Workspace, SurveySettings): their fields by name (or @Json name). */
public final class TalsanoJsonAdapterFactory implements JsonAdapter.Factory {
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        Class<?> raw = Types.getRawType(type);
        // Any qualifier annotation, such as MoshiColorAdapter's HexColor, leaves the type to its
        // own adapter; kotlin.Metadata marks a class compiled from Kotlin.
        if (!annotations.isEmpty() || !raw.getName().startsWith("com.talsano.") || !raw.isAnnotationPresent(kotlin.Metadata.class)) {
            return null;
        }
        // Subclass fields go in first. A superclass field with the same JSON name replaces the
        // stored field but keeps the first position, because LinkedHashMap keeps a key's place
        // when it is re-inserted.
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                f.setAccessible(true);
                Json json = f.getAnnotation(Json.class);
                // A Kotlin property's own annotations sit on its synthetic "name$annotations" method.
                for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                    // For a field named title this looks for a method starting with
                    // getTitle$annotations, and a @Json placed directly on the field takes
                    // precedence.
                    if (json == null && m.getName().startsWith("get" + Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1) + "$annotations")) {
                        json = m.getAnnotation(Json.class);
                    }
                }
                fields.put(json != null ? json.name() : f.getName(), f);
            }
        }
        return new JsonAdapter<Object>() {
            @Override
            public Object fromJson(JsonReader reader) throws IOException {
                Object value;
                try {
                    // allocateInstance skips every constructor, so fields the JSON leaves out keep
                    // JVM zero values (null, 0, false) rather than Kotlin defaults.
                    Class<?> unsafe = Class.forName("sun.misc.Unsafe");
                    Field theUnsafe = unsafe.getDeclaredField("theUnsafe");
                    theUnsafe.setAccessible(true);
                    value = unsafe.getMethod("allocateInstance", Class.class).invoke(theUnsafe.get(null), raw);
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
                reader.beginObject();
                while (reader.hasNext()) {
                    // Unknown names are skipped, and a name repeated in the JSON leaves the last
                    // value in the field.
                    Field f = fields.get(reader.nextName());
                    if (f == null) {
                        reader.skipValue();
                        continue;
                    }
                    try {
                        f.set(value, moshi.adapter(f.getGenericType()).fromJson(reader));
                    } catch (IllegalAccessException e) {
                        throw new IOException(e);
                    }
                }
                reader.endObject();
                return value;
            }

            @Override
            public void toJson(JsonWriter writer, Object value) throws IOException {
                writer.beginObject();
                for (Map.Entry<String, Field> e : fields.entrySet()) {
                    try {
                        Object v = e.getValue().get(value);
                        // Null fields are left out of the output entirely, so reading that JSON
                        // back leaves them at null.
                        if (v == null) continue;
                        writer.name(e.getKey());
                        moshi.adapter(e.getValue().getGenericType()).toJson(writer, v);
                    } catch (IllegalAccessException ex) {
                        throw new IOException(ex);
                    }
                }
                writer.endObject();
            }
        }.nullSafe();
    }
}
