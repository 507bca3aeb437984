/*
 * TextMarker implementation that carries no fields and adds no methods.
 */
package app.text;

public final class NullLogger implements TextMarker {

}
