package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Implementations may return a shared or no-op transition, depending on the data source.
 */
public interface TransitionFactory<R> {
    /**
     * Returns a {@link Transition} for a resource loaded from the given {@link DataSource}.
     */
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
