package navigation;

import app.screen.NavigableActivity;

/**
 * A screen of the navigator whose launch data is of type T; it receives what a popped screen
 * returns.
 */
public interface NavigationResultListener<T> extends NavigableActivity {
}
