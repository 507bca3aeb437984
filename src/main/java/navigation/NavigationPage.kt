package navigation

import app.albedor.PageTrackable

/**
 * A navigator screen with launch data of type T that also reports its page tracking.
 */
interface NavigationPage<T> : NavigationResultListener<T>, PageTrackable
