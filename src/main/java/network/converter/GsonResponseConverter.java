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

import okio.Buffer;

import com.tinder.scarlet.Message;
import com.tinder.scarlet.MessageAdapter;

/**
 * Converts between message payloads and T through one Gson TypeAdapter, which the factory picks
 * once per type.
 */
public final class GsonResponseConverter<T> implements MessageAdapter<T> {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseConverter(Gson gson, TypeAdapter adapter, DefaultConstructorMarker marker) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T fromMessage(Message message) throws IOException {
        Intrinsics.checkNotNullParameter(message, "message");
        String json;
        if (message instanceof Message.Text) {
            json = ((Message.Text) message).getValue();
        } else if (message instanceof Message.Bytes) {
            byte[] bytes = ((Message.Bytes) message).getValue();
            json = new String(bytes, kotlin.text.Charsets.UTF_8);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        JsonReader reader = gson.newJsonReader(new StringReader(json));
        T value = adapter.read(reader);
        Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public final Message toMessage(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the buffered OutputStreamWriter into the buffer. Reading the buffer
        // before this could miss characters.
        jsonWriter.close();
        String content = buffer.readByteString().utf8();
        return new Message.Text(content);
    }

    public static final class GsonConverterFactory implements MessageAdapter.Factory {
        public final Gson gson;

        static {
            new Gson();
        }

        public GsonConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final MessageAdapter<?> create(Type type, Annotation[] annotations) {
            // Gson caches adapters per TypeToken, so repeated lookups for one type are cheap.
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonResponseConverter<>(gson, adapter, null);
        }
    }
}
