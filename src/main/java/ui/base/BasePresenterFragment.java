package ui.base;

import android.app.Activity;

/**
 * A view presenter fed by a data interactor of type DI that delivers responses of type Response;
 * its host binds the interactor before the data is loaded.
 */
public abstract class BasePresenterFragment<Response, DI> extends BaseView {

    private DI dataInteractor;

    public BasePresenterFragment(Activity activity) {
        super(activity);
    }

    public void bindData(DI dataInteractor) {
        this.dataInteractor = dataInteractor;
    }

    public DI getDataInteractor() {
        return dataInteractor;
    }
}
