/*
 * Base fragment host that lays out a header, sub-header, footer and a pager frame chosen by layout
 * style, and hands content and lifecycle work to a presenter of type CV. setUpDefault creates the
 * presenter lazily through createPresenter. initUI then finds the container views, puts the
 * presenter's content view into pagerLayout and calls onViewAttached. Data loading, scrolling,
 * pause, stop and destroy are forwarded to the presenter when one exists; pause, stop and destroy
 * print presenter exceptions instead of throwing them. Permission and activity results lead into
 * the onPermissionGranted hook, which subclasses override.
 */
package app.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.resource.IdRes;
import app.common.LayoutRes;

import com.pellavio.base.permission.PermissionChecker;
import com.dalveren.android.log.impl.LogManager;

import ui.base.BaseView;
import ui.base.DataInitializer;
import ui.base.FragmentHostView;
import widget2.ClickableItemView;

public abstract class BaseHeaderFooterFragment<CV extends BaseView> extends FragmentHostView {

    public static final String logTag = BaseMvpFragment.class.getName();
    public View mainView;
    public int layoutStyleCache = 0;
    public int permissionRequestCode = 0;

    /**
     * Container views found in initUI; pagerLayout may be null, which initUI checks before adding
     * content to it.
     */
    public LinearLayout headerLayout;
    public LinearLayout subHeaderLayout;
    public LinearLayout footerLayout;
    public FrameLayout pagerLayout;

    /**
     * Created by setUpDefault through createPresenter; each method that forwards to it checks it
     * for null first.
     */
    public CV presenter;

    public BaseHeaderFooterFragment(FragmentActivity host) {
        super(host);
    }

    @Override
    public void destroy() {
        // The base destroy runs first, then the view root is cleared; a failing presenter destroy
        // is printed rather than thrown, so teardown still finishes.
        super.destroy();
        setViewRoot(null);
        try {
            if (presenter != null) {
                presenter.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Default gives no presenter; without an override, createContentView returns null and the
     * pager stays empty.
     */
    public CV createPresenter() {
        return null;
    }

    /**
     * Asks the presenter to build its view with the host activity and pagerLayout as parent;
     * returns null with no presenter, which makes initUI skip attaching content.
     */
    public View createContentView() {
        if (presenter != null) {
            return presenter.createView(getActivity(), null, pagerLayout);
        }
        return null;
    }

    /**
     * Hook called right after the content view is added to pagerLayout; empty by default.
     */
    public void onViewAttached(View view) {

    }

    // The presenter's value is passed on when a presenter is set; otherwise null is returned.
    @Override
    public ClickableItemView getLoadDataStateViewPresenter() {
        if(presenter != null) {
            return presenter.getLoadDataStateViewPresenter();
        }
        super.getLoadDataStateViewPresenter();
        return null;
    }

    @Override
    public void hideSoftKeyboard() {
        // Returns early when detached from an activity; the keyboard is only hidden when the
        // focused view really holds focus, and its window token names the window whose input is
        // closed.
        if (getActivity() == null) {
            return;
        }
        View focusView = getActivity().getCurrentFocus();
        if (focusView != null && focusView.isFocused()) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            View view = getActivity().getCurrentFocus();
            IBinder binder = view.getWindowToken();
            inputManager.hideSoftInputFromWindow(binder, 0);
        }
    }

    @Override
    public void initData() {
        // The presenter is used through its DataInitializer type; with no presenter nothing is
        // initialised.
        DataInitializer dataInitializer = presenter;
        if (dataInitializer != null) {
            dataInitializer.initData();
        }
    }

    @Override
    public void initDefault() {
        super.initDefault();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int layoutId() {
        // Styles 1, 2 and 3 pick the numbered layouts, 5 picks layout_0_1, 4 the wrap-content
        // layout, and any other value, such as 0, falls to layout_0.
        switch (getLayoutStyle()) {

            case 1:
                return LayoutRes.base_header_footer_layout_1;
            case 2:
                return LayoutRes.base_header_footer_layout_2;
            case 3:
                return LayoutRes.base_header_footer_layout_3;
            case 5:
                return LayoutRes.base_header_footer_layout_0_1;
            case 4:
                return LayoutRes.base_header_footer_wrap_content_layout_0;
            default:
                return LayoutRes.base_header_footer_layout_0;
        }
    }

    @Override
    public void initUI(View view) {

        mainView = view.findViewById(IdRes.main_view);

        headerLayout = (LinearLayout) findViewById(view, IdRes.llHeader);
        subHeaderLayout = (LinearLayout) findViewById(view, IdRes.llSubHeader);
        footerLayout = (LinearLayout) findViewById(view, IdRes.llFooter);
        pagerLayout = (FrameLayout)findViewById(view, IdRes.llPager);
        View contentView = createContentView();
        // Content is attached only when both exist; old children are removed first, so a repeated
        // initUI leaves a single content view.
        if(contentView!= null && pagerLayout != null) {
            pagerLayout.removeAllViews();
            pagerLayout.addView(contentView);
            onViewAttached(contentView);
        }
    }

    @Override
    public void loadData() {
        LogManager.debug(logTag, () -> loadDataLogMessage());
        // Logging happens on every call, but the presenter is only asked to load once isUICreated
        // is true.
        if (!isUICreated()) return;
        if (presenter != null) {
            presenter.loadData();
        }
    }

    public static String loadDataLogMessage() {
        return "loadData()";
    }

    @Override
    public void pause() {
        super.pause();
        // The base pause runs before the presenter's pause; presenter exceptions are printed and
        // swallowed.
        try {
            if (presenter != null) {
                presenter.pause();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 163 and 159 call onPermissionGranted for any result code, without re-checking a
        // permission here.
        if (requestCode == 163 || requestCode == 159) {
            onPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Codes 159, 157 and 158 re-check the location, storage or camera permission and stop if
        // it is missing; any other code reaches the hook unchecked. Example: 157 with storage
        // denied returns silently, while 200 calls onPermissionGranted.
        if (requestCode == 159) {
            if (!PermissionChecker.isLocationPermissionGranted(getContext())) {
                // quit out
                return;
            }
        } else if (requestCode == 157) {
            if (!PermissionChecker.isStoragePermissionGranted(getContext())) {
                // quit out
                return;
            }
        } else if (requestCode == 158) {
            if (!PermissionChecker.isCameraPermissionGranted(getContext())) {
                // quit out
                return;
            }
        }

        onPermissionGranted();
    }

    /**
     * Hook for subclasses, run after a permission passes the checks above; empty by default.
     */
    public void onPermissionGranted() {
    }

    @Override
    public void setUpDefault() {
        super.setUpDefault();
        // A presenter set earlier is kept; createPresenter runs only when none exists.
        if(this.presenter == null) {
            this.presenter = this.createPresenter();
        }

    }

    @Override
    public void scrollToTop() {
        if(presenter != null){
            presenter.scrollToTop();
        }
    }

    @Override
    public void scrollToPositionWithOffset(int position,int offset){
        if(presenter != null){
            presenter.scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public void stop(){
        super.stop();
        try{
            if(presenter != null){
                presenter.stop();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Callback given the View acted on; as a functional interface it can be written as a lambda.
     */
    @FunctionalInterface
    public interface ViewAction{
        void onAction(View v);
    }
}
