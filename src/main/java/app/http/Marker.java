/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package app.http;

public interface Marker {
}
