package ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import widget2.ClickableItemView;

/**
 * A view presenter: owns one inflated layout (layoutId) inside an activity, builds it in createView
 * (setUpDefault, inflate, initDefault, initUI, initEvents) and follows its host's lifecycle. Hosts
 * (dialogs, fragments) call initData after the view is created.
 */
public abstract class BaseView implements DataInitializer, View.OnClickListener {

    private Activity mActivity;
    private View mViewRoot;
    private boolean mUICreated;

    public BaseView(Activity activity) {
        this.mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public Context getContext() {
        return mActivity;
    }

    /** The layout inflated as this presenter's root; 0 builds no view. */
    public int layoutId() {
        return 0;
    }

    public int getLayoutStyle() {
        return 0;
    }

    /**
     * Builds the root view inside the given parent (not attached to it) and wires it up. The saved
     * state is not used.
     */
    public View createView(Activity activity, Bundle savedInstanceState, ViewGroup parent) {
        if (activity != null) {
            mActivity = activity;
        }
        setUpDefault();
        View view = onCreateRootView(parent);
        mViewRoot = view;
        initDefault();
        if (view != null) {
            initUI(view);
            initEvents();
            mUICreated = true;
        }
        return view;
    }

    protected View onCreateRootView(ViewGroup parent) {
        int layout = layoutId();
        if (layout == 0 || mActivity == null) {
            return null;
        }
        return LayoutInflater.from(mActivity).inflate(layout, parent, false);
    }

    public boolean isUICreated() {
        return mUICreated;
    }

    public View getViewRoot() {
        return mViewRoot;
    }

    public void setViewRoot(View viewRoot) {
        this.mViewRoot = viewRoot;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    public void setBackgroundResource(int resId) {
        if (mViewRoot != null) {
            mViewRoot.setBackgroundResource(resId);
        }
    }

    public void setUpDefault() {
    }

    public void initDefault() {
    }

    public void initUI(View view) {
    }

    public void initEvents() {
    }

    @Override
    public void initData() {
    }

    public void loadData() {
    }

    /** Returns true when the presenter handled the back press itself. */
    public boolean handleBackPressed() {
        return false;
    }

    public ClickableItemView getLoadDataStateViewPresenter() {
        return null;
    }

    public void hideSoftKeyboard() {
        if (mActivity == null) {
            return;
        }
        View focus = mActivity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public void scrollToTop() {
    }

    public void scrollToPositionWithOffset(int position, int offset) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onClick(View v) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    /** Releases the root view; the presenter can build a new one with createView. */
    public void destroy() {
        mViewRoot = null;
        mUICreated = false;
    }
}
