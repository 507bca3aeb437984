/*
 * Passes the activity to the BaseDialog2 constructor, then keeps it in mActivity so that
 * getActivity returns that same FragmentActivity.
 */
package app.common;

import androidx.fragment.app.FragmentActivity;

import ui.base.BaseView;

public abstract class BaseActivityPresenter<V extends BaseView> extends BaseDialog2<V> {

    public FragmentActivity mActivity;

    public BaseActivityPresenter(FragmentActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }

}
