/*
 * Gson deserializer that turns a message payload into a LocalizationString. A non-object JSON
 * value becomes the message text. An object may carry "message", "resource_name" and
 * "resource_args". Each argument is read first as a string and, if that fails, as a nested
 * LocalizationString, which passes through this same deserializer again because of the class's
 * JsonAdapter annotation. Arguments that parse as neither are dropped, so the argument list can be
 * shorter than the JSON array.
 */
package com.pellavio.cloudservicev2.common;

import com.pellavio.core.json.GsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class LocalizationDeserializer implements JsonDeserializer<LocalizationString> {
    @Override
    public LocalizationString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        LocalizationString localization =  new LocalizationString();

        // The instanceof test already rules out null, and JSON arrays and primitives go to the
        // else branch.
        if(json != null && json instanceof JsonObject) {
            JsonObject description = json.getAsJsonObject();
            if(description != null) {
                if(description.has("message")) {
                    // getAsString throws on an object value and nothing here catches it, so a
                    // malformed field fails the whole parse.
                    localization.setMessage(description.get("message").getAsString());
                }

                if(description.has("resource_name")) {
                    localization.setResourceName(description.get("resource_name").getAsString());
                }

                if(description.has("resource_args")) {
                    JsonElement resource_args = description.get("resource_args");
                    if(resource_args != null && !resource_args.isJsonNull()) {
                        // A value that is not an array throws IllegalStateException here, and it
                        // is not caught.
                        JsonArray resourceArgsArray = resource_args.getAsJsonArray();
                        if(resourceArgsArray != null) {
                            for (JsonElement item : resourceArgsArray) {
                                try {
                                    // A string, number or boolean reads as a String and a JSON
                                    // null gives null, which is skipped. An object throws and is
                                    // retried as a nested value, so ["5", {"resource_name":"x"}]
                                    // gives two arguments.
                                    String argumentString = GsonHelper.getDefaultGson().fromJson(item,   new TypeToken<String>() {}.getType() );
                                    if (argumentString != null) {
                                        LocalizationString argumentLocalization = new LocalizationString();
                                        argumentLocalization.setMessage(argumentString);
                                        localization.addResourceLocalization(argumentLocalization);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {

                                        LocalizationString argumentLocalization = GsonHelper.getDefaultGson().fromJson(item, new TypeToken<LocalizationString>() {}.getType());
                                        if (argumentLocalization != null) {
                                            localization.addResourceLocalization(argumentLocalization);
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A primitive becomes its string form; this line is reached only when the value is not
            // a JSON object.
            localization.setMessage(json.getAsString());
        }

        return localization;
    }
}
