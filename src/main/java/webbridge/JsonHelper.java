package webbridge;

import com.google.gson.Gson;

/**
 * The Gson instance the bridge modules parse payloads with.
 */
public class JsonHelper {
    public static final Gson parser = new Gson();
}
