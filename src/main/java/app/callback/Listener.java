/*
 * Generic interface with type parameter D that declares no methods.
 */
package app.callback;

public interface Listener<D> {

}
