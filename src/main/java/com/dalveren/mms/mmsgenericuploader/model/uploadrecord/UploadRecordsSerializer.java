/*
 * Gson adapter that writes UploadRecords as {"image": {key: record}, "video": {key: record}}. Each
 * record is converted by a plain Gson instance, giving the layout UploadRecordsDeserializer reads
 * back.
 */
package com.dalveren.mms.mmsgenericuploader.model.uploadrecord;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UploadRecordsSerializer implements JsonSerializer<UploadRecords> {

    @Override
    public JsonElement serialize(UploadRecords src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject uploadRecords = new JsonObject();
        JsonObject imageRecords = new JsonObject();
        JsonObject videoRecords = new JsonObject();
        // A plain Gson writes UploadRecord's public fields, so the result list and all three
        // counters are saved together.
        Gson gson = new Gson();
        for (String key : src.getAllImageUploadRecords().keySet()) {
            JsonElement element = gson.toJsonTree(src.getAllImageUploadRecords().get(key));
            imageRecords.add(key, element);
        }
        for (String key : src.getAllVideoUploadRecords().keySet()) {
            JsonElement element = gson.toJsonTree(src.getAllVideoUploadRecords().get(key));
            videoRecords.add(key, element);
        }
        // Both members are always written, even when a map is empty.
        uploadRecords.add("image", imageRecords);
        uploadRecords.add("video", videoRecords);
        return uploadRecords;
    }
}
