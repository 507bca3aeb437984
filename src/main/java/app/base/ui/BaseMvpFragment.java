/*
 * Adds a data listener step to the header/footer fragment: after the base initDefault, it asks
 * createDataInteractor for a listener and binds it to the presenter. Binding is skipped when
 * either the presenter or the listener is null.
 */
package app.base.ui;

import api.response.ApiResult2;
import app.callback.Listener;

import ui.base.BasePresenterFragment;
import widget2.ClickableItemView;

public abstract class BaseMvpFragment<CV extends BasePresenterFragment<Response, DI>,
        Response extends ApiResult2,
        DI extends Listener<Response>> extends BaseHeaderFooterFragment<CV> {

    public static final String logTag = BaseHeaderFooterFragment.class.getName();

    protected BaseMvpFragment() {
        // The base fragment is given a null host activity.
        super(null);
    }

    public DI createDataInteractor() {
        return null;
    }

    @Override
    public void initDefault() {
        super.initDefault();
        if (this.presenter != null) {
            DI listener = this.createDataInteractor();
            if (listener != null) {
                this.presenter.bindData(listener);
            }
        }
    }

    // The presenter's value is passed on when a presenter is set; otherwise null is returned.
    @Override
    public ClickableItemView getLoadDataStateViewPresenter() {
        if (this.presenter != null) {
            return this.presenter.getLoadDataStateViewPresenter();
        }
        super.getLoadDataStateViewPresenter();
        return null;
    }
}
