package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Changes the drawable shown by a view to a new one.
 *
 * @param <R> The type of resource that will be animated
 */
public interface Transition<R> {

    /**
     * Gives transitions read and write access to a view's drawable. getDrawable may return null,
     * and implementations must handle that, as CrossFadeTransition does.
     */
    interface ViewAdapter {
        /**
         * Returns the current view.
         */
        View getView();

        /**
         * Returns the current drawable for the view or null.
         */
        Drawable getDrawable();

        /**
         * Updates the current drawable for the View.
         *
         * @param drawable The drawable to be put on the View.
         */
        void setDrawable(Drawable drawable);
    }

    /**
     * Moves from the view's previous {@link Drawable} to the given current one.
     *
     * @return {@code true} if this transition set the drawable on the view, {@code false} otherwise.
     */
    boolean transition(R current, ViewAdapter adapter);
}
