/*
 * Read-only lookup of Gson JsonObjects by string key, with a membership test.
 */
package jsonstore;

import com.google.gson.JsonObject;

public interface JsonLookup {

    boolean contains(String s);

    JsonObject getJson(String s);

}
