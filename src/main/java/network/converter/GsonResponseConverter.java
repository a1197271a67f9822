package network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lz.f_2;
import lz.g_2;

import xm.d_2;
import xm.e;

/**
 * Converts between message payloads and T through one Gson TypeAdapter, which the factory picks
 * once per type.
 */
public final class GsonResponseConverter<T> implements e<T> {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseConverter(Gson gson, TypeAdapter adapter, DefaultConstructorMarker marker) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T a(d_2 message) throws IOException {
        Intrinsics.checkNotNullParameter(message, "message");
        String json;
        if (message instanceof d_2.b_2) {
            json = ((d_2.b_2) message).a;
        } else if (message instanceof d_2.a_2) {
            byte[] bytes = ((d_2.a_2) message).a;
            json = new String(bytes, oy.a_2.b);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        JsonReader reader = gson.newJsonReader(new StringReader(json));
        T value = adapter.read(reader);
        Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public final d_2 b(T value) throws IOException {
        f_2 buffer = new f_2();
        OutputStreamWriter writer = new OutputStreamWriter(new g_2(buffer), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the buffered OutputStreamWriter into the buffer. Reading the buffer
        // before this could miss characters.
        jsonWriter.close();
        String content = buffer.n().t();
        return new d_2.b_2(content);
    }

    public static final class GsonConverterFactory implements e.a_2 {
        public final Gson gson;

        static {
            new Gson();
        }

        public GsonConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final e<?> a(Type type, Annotation[] annotations) {
            // Gson caches adapters per TypeToken, so repeated lookups for one type are cheap.
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonResponseConverter<>(gson, adapter, null);
        }
    }
}
