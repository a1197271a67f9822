package com.talsano.surveys.infrastructure.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class MoshiDataAdapter : JsonAdapter<Date>() {

    private val dateFormat: SimpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        // A null Date is written as a JSON null.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(dateFormat.format(value))
    }

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        // A JSON null is consumed and returns null; any parse failure returns null instead of
        // propagating.
        return try {
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Date>()
            else dateFormat.parse(reader.nextString())
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Minute precision with a literal T; seconds, milliseconds and time zone are never
         * written, so they are lost on a round trip.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm"
    }
}
