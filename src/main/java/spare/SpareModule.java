package spare;

/**
 * A module slot of the SDK registry (SpareModule); the host supplies its implementation.
 */
public interface SpareModule {
}
