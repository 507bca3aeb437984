/*
 * Gson type adapter that reads a JSON value as a List<T>, accepting either a single object or an
 * array, and parses each element with a Gson instance taken from GsonHelper.
 */
package com.pellavio.cloudservicev2.common;

import com.pellavio.core.json.GsonHelper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class ArrayAdapter<T> extends TypeAdapter<List<T>> {
    public Class<T> elementClass;

    public ArrayAdapter(Class<T> elementClass){
        this.elementClass = elementClass;
    }

    @Override
    public void write(JsonWriter out, List<T> value) throws IOException {
    }

    @Override
    public List<T> read(JsonReader in) throws IOException {
        List<T> value = new ArrayList<T>();
        // Elements are parsed with this separate Gson instance, not with the Gson that asked the
        // factory for this adapter.
        Gson gson = GsonHelper.INSTANCE.getSPECIAL_FOR_ARRAY();
        // Any other token, including null, is skipped and yields an empty list.
        if (in.peek() == JsonToken.BEGIN_OBJECT) {
            // Here's where I use gson to deserialize the POJO
            T beanItem = gson.fromJson(in, this.elementClass);
            // A lone object becomes a one-element list, so {"id":1} gives a list of size 1.
            value.add(beanItem); // Add the POJO to the collection
        } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
            // Array elements are parsed in order, so [] gives an empty list and [{},{}] gives two
            // items.
            in.beginArray();
            while (in.hasNext()) {
                T beanItem = gson.fromJson(in, this.elementClass);
                value.add(beanItem);
            }
            in.endArray();
        } else {
            in.skipValue();
        }
        return value;
    }

}
