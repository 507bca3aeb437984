package jsonstore;

import com.google.gson.k_2;

/**
 * Looks up JSON values by uri.
 */
public interface JsonStorage {

    boolean contains(String uri);

    k_2 get(String uri);
}
