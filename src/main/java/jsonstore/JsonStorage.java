/*
 * Read access to Gson JsonObjects keyed by URI, with an existence check.
 */
package jsonstore;

import com.google.gson.JsonObject;

public interface JsonStorage {

    boolean contains(String uri);

    JsonObject get(String uri);
}
