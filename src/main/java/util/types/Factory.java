/*
 * An empty generic interface with a type parameter T and no methods.
 */
package util.types;

public interface Factory<T> {}
