/*
 * Stores resume state for a chunked upload: byte offset, server context, crc32 and checksum.
 * parseInto fills an existing object from a JSON reply, and toString writes the fields back out as
 * JSON. toString uses the keys "context" and "md5", while parseInto reads "ctx" and "checksum".
 */
package upload.cache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import upload.core.BaseRecord;

public class UploadCheckpoint extends BaseRecord {

    public long offset;
    public String context;
    public long crc32;
    public String checksum;

    // Fails when the JSON carries no crc32 or no context
    public static void parseInto(UploadCheckpoint checkpoint, String json) throws JSONException {
        // Null or empty input leaves the checkpoint unchanged and does not throw.
        if (!TextUtils.isEmpty(json)) {
            JSONObject object = new JSONObject(json);
            checkpoint.offset = object.optLong("offset", 0L);
            checkpoint.context = object.optString("ctx", "0");
            checkpoint.crc32 = object.optLong("crc32", 0L);
            checkpoint.checksum = object.optString("checksum", "0");
            // The fields are assigned before this check, so a throw leaves them overwritten. A
            // crc32 of 0 counts as missing. {"offset":5,"ctx":"abc","crc32":7} passes, with
            // checksum "0".
            if (checkpoint.crc32 == 0L || "0".equals(checkpoint.context)) {
                throw new JSONException("crc32 or context not found: " + json);
            }
        }

    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();

        try {
            object.putOpt("offset", this.offset);
            object.putOpt("context", this.context);
            object.putOpt("crc32", this.crc32);
            object.putOpt("md5", this.checksum);
        } catch (JSONException exception) {
            // A JSON error is only printed, and the fields written so far are still returned.
            exception.printStackTrace();
        }

        return object.toString();
    }

}
