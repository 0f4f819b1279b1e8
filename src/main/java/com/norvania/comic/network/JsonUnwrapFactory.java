/*
 * Registered in ApiClient's Gson, this factory wraps the adapter of every type Gson reads, nested
 * fields included, and not only the top-level response. Reading buffers the whole value as a tree,
 * replaces it with its data member when that member qualifies, then hands the tree to the adapter
 * Gson would otherwise have used. Writing passes straight through.
 */
package com.norvania.comic.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Unwraps the content of the "data" key when it holds an object or an array.
 */
public class JsonUnwrapFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the delegate is the next adapter for T and
        // read never recurses into itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        // nullSafe makes a JSON null read as null, and a null value write as null, without
        // reaching this adapter.
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement jsonElement = elementAdapter.read(in);
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (jsonObject.has("data")) {
                        // Example: {"status":1,"data":[...]} yields the array, while "data":"ok"
                        // or "data":5 keeps the whole object.
                        if (jsonObject.get("data").isJsonObject() || jsonObject.get("data").isJsonArray()) {
                            jsonElement = jsonObject.get("data");
                        }
                    }
                }
                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }
}
