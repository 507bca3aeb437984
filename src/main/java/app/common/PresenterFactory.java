/*
 * Returns a V, bounded by BaseView, from createViewPresenter.
 */
package app.common;

import ui.base.BaseView;

public interface PresenterFactory<V extends BaseView> {
    V createViewPresenter();
}
