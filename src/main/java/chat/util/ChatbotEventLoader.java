/*
 * Reads the asset chatbot-events.json once at construction and serves per-key event entries from
 * it. Each getEventEntity call parses the whole stored text again, takes the object under the
 * given key and maps it to UpLoadEventEntity with Gson. On any miss or error it hands back an
 * empty entity rather than null.
 */
package chat.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.sz.chatbot.entity.UpLoadEventEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class ChatbotEventLoader {
    public final String eventsJson;

    public ChatbotEventLoader(Context context) {
        eventsJson = readAssetText(context, "chatbot-events.json");
    }

    public UpLoadEventEntity getEventEntity(String eventKey) {
        UpLoadEventEntity entity = null;
        // Skips parsing when the key is empty or when the asset text could not be read.
        if (!TextUtils.isEmpty(eventKey) && !TextUtils.isEmpty(eventsJson)) {
            try {
                JSONObject jsonObject = new JSONObject(eventsJson);
                // getJSONObject throws when the key is absent or not an object, and the catch then
                // leaves entity null.
                JSONObject event = jsonObject.getJSONObject(eventKey);
                entity = new Gson().fromJson(event.toString(), UpLoadEventEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (entity == null) {
            // Callers never receive null; a default entity stands in for a missing or malformed
            // event.
            entity = new UpLoadEventEntity();
        }
        return entity;
    }


    public final String readAssetText(Context context, String assetName) {
        String jsonStr = "";
        if (context == null || TextUtils.isEmpty(assetName)) {
            return jsonStr;
        }

        try {
            InputStream inputStream = context.getResources().getAssets().open(assetName);
            StringBuilder builder = new StringBuilder();
            // Decodes bytes with the platform default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String tempStr;
            // readLine strips line breaks and the lines are joined without them, which JSON does
            // not need.
            while ((tempStr = bufferedReader.readLine()) != null) {
                builder.append(tempStr);
            }
            jsonStr = builder.toString();

            inputStream.close();
            bufferedReader.close();
        } catch (IOException e) {
            // If reading fails, jsonStr keeps its empty starting value and that empty string is
            // returned.
            e.printStackTrace();
        }

        return jsonStr;
    }
}
