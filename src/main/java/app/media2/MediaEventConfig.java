/*
 * Loads a bundled JSON asset of media tracking event definitions once and hands out one parsed
 * event entity per category key. getInstance lazily builds the single instance, whose constructor
 * reads the asset into the static events object; getEvent then looks up a category in it and
 * converts that sub-object with Gson. Read and parse failures are only logged, so events can stay
 * null and lookups then yield blank entities.
 */
package app.media2;

import android.content.Context;
import android.content.res.AssetManager;

import com.dalveren.sz.sysalia.external.SSZMediaTrackEventEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.media.util.GsonParser;
import app.media.util.IoUtils;
import app.media.util.MediaLog;
import app.media.util2.MediaUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaEventConfig {

    public static MediaEventConfig instance;
    /**
     * Static, so every instance shares it; stays null when the asset can't be opened or isn't
     * valid JSON.
     */
    public static JSONObject events;

    public MediaEventConfig(final Context context) {
        loadEvents(context);
    }

    public static MediaEventConfig getInstance(final Context context) {
        if (instance == null) {
            instance = new MediaEventConfig(context.getApplicationContext());
        }
        return instance;
    }

    public SSZMediaTrackEventEntity getEvent(final String category) {
        SSZMediaTrackEventEntity event = null;
        if (!MediaUtils.isNullOrEmptyString(category) && events != null) {
            try {
                // getJSONObject throws JSONException when the key is absent or not an object,
                // which the catch below logs.
                event = GsonParser.fromJsonString(events.getJSONObject(category).toString(), SSZMediaTrackEventEntity.class);
            } catch (JSONException ex) {
                MediaLog.logInfo("media sdk", ex.toString());
            }
        }
        // Never returns null: an empty category, missing events, a missing key or a failed parse
        // all give a blank entity.
        if (event == null) {
            return new SSZMediaTrackEventEntity();
        }
        return event;
    }

    public final void loadEvents(final Context context) {
        InputStream jsonFile = null;
        try {
            AssetManager manager = context.getResources().getAssets();
            jsonFile = manager.open("media-sdk-events.json");
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(jsonFile));
            String line;
            // readLine strips line breaks, so lines are joined directly; JSON tolerates this
            // because line breaks only separate tokens.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            events = new JSONObject(sb.toString());
        } catch (IOException ex) {
            MediaLog.logInfo("media sdk", ex.toString());
        } catch (JSONException ex) {
            MediaLog.logInfo("media sdk", ex.toString());
        } finally {
            // Closing the asset stream is enough here, since the reader only wraps it and holds no
            // other resource.
            IoUtils.closeQuietly(jsonFile);
        }
    }
}
