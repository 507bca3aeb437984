/*
 * Empty generic base that ties each flag class to its value type.
 */
package app.flags;

public class FlagProvider<T> {
}
