/*
 * Shared do-nothing transition and factory. The single instances are cast to whatever resource
 * type the caller asks for, which works since neither uses the resource.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> NO_TRANSITION = new NoTransition<>();
    public static final TransitionFactory<?> NO_FACTORY = new NoTransitionFactory<>();

    public static <R> Transition<R> getNoTransition() {
        return (Transition<R>) NO_TRANSITION;
    }

    public static <R> TransitionFactory<R> getNoTransitionFactory() {
        return (TransitionFactory<R>) NO_FACTORY;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        // Returns false without touching the view, signalling that this transition did not set the
        // drawable.
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) NO_TRANSITION;
        }
    }
}
