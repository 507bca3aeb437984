/*
 * A single no-argument callback with no result, run through invoke.
 */
package actions;

public interface Action {
    void invoke();
}
