package reserved;

/**
 * A module slot of the SDK registry (ReservedModule); the host supplies its implementation.
 */
public interface ReservedModule {
}
