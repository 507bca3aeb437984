package jsonstore;

import com.google.gson.k_2;

/**
 * Looks up JSON values by key.
 */
public interface JsonLookup {

    boolean contains(String s);

    k_2 getJson(String s);

}
