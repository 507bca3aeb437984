/*
 * Contract for configs that can copy themselves and report a fallback, a priority and validity.
 */
package app.headless;

public interface CopyableConfig {
    CopyableConfig copy();

    CopyableConfig getFallback();

    int getPriority();

    boolean isValid();
}
