/*
 * Gives Gson an ArrayAdapter for each List type it asks about, taking the element class from the
 * first type argument. For any other type it returns null, so Gson moves on to its other
 * factories.
 */
package com.pellavio.cloudservicev2.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapter<T> adapter = null;
        try {

            Type arrayType = type.getType();

            // Matches the raw type List exactly, so ArrayList and other subtypes are not handled
            // here. A raw List has no ParameterizedType, and a nested argument such as
            // List<List<X>> is not a Class; either case fails a cast, is printed and returns null.
            if (type.getRawType() == List.class ) {
                // This type adapter uses Gson to
                // deserialize the array elements
                ArrayAdapter<T> arrayAdapter =
                        new ArrayAdapter<T>(
                                (Class<T>)((ParameterizedType) arrayType).getActualTypeArguments()[0]
                        );
                adapter = (TypeAdapter<T>) arrayAdapter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapter;
    }
}
