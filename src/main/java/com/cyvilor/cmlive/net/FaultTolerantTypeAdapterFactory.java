/*
 * Gson factory that wraps every adapter Gson would otherwise pick. Writing passes straight
 * through. Reading catches any failure, skips past the bad value and returns null for it, so a
 * malformed value comes back as null instead of aborting the whole parse.
 */
package com.cyvilor.cmlive.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 容错的TypeAdapterFactory
 * <p>
 * 当解析Json发生错误时能跳过错误继续解析
 */
public class FaultTolerantTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {

        // getDelegateAdapter skips this factory and returns the next adapter for the type, so the
        // wrapper never wraps itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            // Consumes one whole value at the reader's position, recursing into arrays and
            // objects, so the enclosing read can continue after it. Inside objects, the NAME
            // branch consumes each name together with its value. It does nothing when the current
            // array or object has no more elements.
            private void skipValue(JsonReader in) throws IOException {
                if (in.hasNext()) {
                    JsonToken token = in.peek();
                    if (token == JsonToken.STRING) {
                        in.nextString();
                    } else if (token == JsonToken.BEGIN_ARRAY) {
                        in.beginArray();
                        while (in.hasNext()) {
                            skipValue(in);
                        }
                        in.endArray();
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        in.beginObject();
                        while (in.hasNext()) {
                            skipValue(in);
                        }
                        in.endObject();
                    } else if (token == JsonToken.END_ARRAY) {
                        in.endArray();
                    } else if (token == JsonToken.END_OBJECT) {
                        in.endObject();
                    } else if (token == JsonToken.NUMBER) {
                        // Numbers are read as strings, so any numeric form is consumed without
                        // range or type errors.
                        in.nextString();
                    } else if (token == JsonToken.BOOLEAN) {
                        in.nextBoolean();
                    } else if (token == JsonToken.NAME) {
                        in.nextName();
                        skipValue(in);
                    } else if (token == JsonToken.NULL) {
                        in.nextNull();
                    }
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                try {
                    return delegate.read(in);
                } catch (Throwable e) {
                    skipValue(in);
                    return null;
                }
            }
        };
    }
}
