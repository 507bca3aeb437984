/*
 * Declares open and close methods that take no arguments and return nothing.
 */
package app.render3;

public interface Lifecycle2 {

    public void open();

    public void close();
}
