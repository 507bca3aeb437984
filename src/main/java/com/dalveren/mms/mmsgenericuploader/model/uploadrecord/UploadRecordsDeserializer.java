/*
 * Gson adapter that rebuilds UploadRecords from an object whose image and video members each map
 * uploader keys to a record. Each record is decoded by a plain Gson instance and put into the new
 * instance's maps through its getters, matching the shape UploadRecordsSerializer writes.
 */
package com.dalveren.mms.mmsgenericuploader.model.uploadrecord;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

public class UploadRecordsDeserializer implements JsonDeserializer<UploadRecords> {
    @Override
    public UploadRecords deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject objectNode = json.getAsJsonObject();
        JsonObject imageRecords = objectNode.getAsJsonObject("image");
        JsonObject videoRecords = objectNode.getAsJsonObject("video");
        UploadRecords uploadRecords = new UploadRecords();
        // This plain Gson has no custom adapters, so each UploadRecord is decoded field by field:
        // its result list, errCount and both streak counters.
        Gson gson = new Gson();

        for (Map.Entry<String, JsonElement> entry : imageRecords.entrySet()) {
            String key = entry.getKey();
            // The counters are restored exactly as stored, not recomputed from uploadResults;
            // pruning on the next addResult or evaluateExceptionReason brings them up to date.
            UploadRecords.UploadRecord imageRecord = gson.fromJson(entry.getValue().getAsJsonObject(), UploadRecords.UploadRecord.class);
            uploadRecords.getAllImageUploadRecords().put(key, imageRecord);
        }

        for (Map.Entry<String, JsonElement> entry : videoRecords.entrySet()) {
            String key = entry.getKey();
            UploadRecords.UploadRecord videoRecord = gson.fromJson(entry.getValue().getAsJsonObject(), UploadRecords.UploadRecord.class);
            uploadRecords.getAllVideoUploadRecords().put(key, videoRecord);
        }

        return uploadRecords;
    }
}
