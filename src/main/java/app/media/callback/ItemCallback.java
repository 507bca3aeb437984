/*
 * Callback that supplies a view plus action and dismiss handlers for items.
 */
package app.media.callback;

import android.view.View;

public interface ItemCallback<T> {
    View getView();

    void onAction(T item);

    void onDismiss(T item);
}
