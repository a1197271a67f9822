package io.nordadex.stadroid.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads a value of base type T as the subtype registered for the label in its `channel` field
 * (the field stays in the object, so the subtype keeps it). Writes go through the value's own
 * subtype.
 */
class RuntimeTypeAdapterFactory<T : Any>(private val labelField: String = "channel") : TypeAdapterFactory {
    private val subtypes = LinkedHashMap<String, Class<out T>>()
    private var baseType: Class<*>? = null

    fun registerSubtype(type: Class<out T>, label: String) = apply {
        subtypes[label] = type
        // The common supertype of the registered subtypes is the type this factory answers for.
        if (baseType == null) baseType = type.superclass
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != baseType) return null
        val adapters = subtypes.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = Streams.parse(reader)
                if (element.isJsonNull) return null
                val label = element.asJsonObject.get(labelField)?.takeIf { it.isJsonPrimitive }?.asString
                val adapter = adapters[label] ?: throw JsonParseException("no subtype registered for $labelField $label")
                @Suppress("UNCHECKED_CAST")
                return adapter.fromJsonTree(element) as R
            }

            override fun write(writer: JsonWriter, value: R?) {
                if (value == null) { writer.nullValue(); return }
                @Suppress("UNCHECKED_CAST")
                val adapter = gson.getDelegateAdapter(this@RuntimeTypeAdapterFactory, TypeToken.get(value!!::class.java)) as TypeAdapter<Any>
                elementAdapter.write(writer, adapter.toJsonTree(value))
            }
        }
    }
}
