/*
 * Contract for items that expose a string key through getKey.
 */
package app.media.api;

public interface KeyedItem {
    String getKey();
}
