package webbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The base class for a native module that is exposed to the web service
 */
public abstract class BridgeModule<Request, Response> {

    /**
     * Held strongly, so a module keeps its context alive for as long as the module lives.
     */
    private Context mContext;
    /**
     * Weak, so the module does not keep the web view alive; getView can return null once it is
     * collected.
     */
    private WeakReference<WebView> mView;
    private BridgeEmitter mEventEmitter;
    /**
     * At most one pending promise; a new bridge call replaces any unresolved one.
     */
    private WebPromise<Response> mPromise;
    /**
     * Starts false, so calls are dropped until onShowView runs.
     */
    private boolean mIsActive;
    private Class<Request> mRequestClass;
    private Class<Response> mResponseClass;


    public BridgeModule(Context context, Class<Request> requestClass, Class<Response> responseClass) {
        this.mContext = context;
        this.mRequestClass = requestClass;
        this.mResponseClass = responseClass;
    }

    public Context getContext() {
        return mContext;
    }

    public Class getRequestClass() {
        return mRequestClass;
    }

    public Class getResponseClass() {
        return mResponseClass;
    }

    /** Called when the web view is attached. */
    public void onAttachView(WebView view, BridgeEmitter emitter) {
        // onAttachView must run before getView, sendResponse or any bridge call; until then mView
        // is null and getView throws.
        mView = new WeakReference<>(view);
        mEventEmitter = emitter;
    }

    /**
     * Get the module name.
     */
    public abstract String getModuleName();

    /**
     * Called when webview call it's bridge method
     */
    public void onBridgeCalled(String eventName, Request request) {
        // Calls made while hidden or before an emitter is attached are silently dropped and never
        // answered.
        if (!mIsActive || mEventEmitter == null)
            return;

        // The event name becomes the channel the response is emitted on.
        mPromise = new WebPromise<>(eventName, mEventEmitter);
        onBridgeCalled(request);
    }

    /**
     * Call sendResponse(data) to return result to web
     */
    public abstract void onBridgeCalled(Request request);

    public void sendResponse(Response data){
        // Drops the response when the view is gone or no call is pending, so a second response for
        // one call is ignored.
        if(getView() == null || mPromise == null)
            return;

        mPromise.resolve(data);
        mPromise = null; //Clear the promise, one promise, one time
    }

    /**
     * Called when the host fragment is show again (after beign hidden) or new instance to show
     */
    public void onShowView(){
        mIsActive = true;
    }

    /**
     * Called when the host fragment is hidden.
     */
    public void onHideView() {
        mIsActive = false;
    }

    /**
     * Called when the host fragment is destroyed.
     */
    public void onDestroy() {

    }

    /**
     * Called when the host activity lifecycle method
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Called when the host activity lifecycle method
     */
    public void onRequestPermissionsResult(
            Activity activity,
            int requestCode,
            String[] permissions,
            int[] grantResults) {

    }

    /**
     * Called when the host fragment's/activity lifecycle method
     */
    public void onNewIntent(Intent intent) {

    }

    /**
     * Gets the host web view
     */
    public WebView getView() {
        // Throws if called before onAttachView, because mView is still null.
        return mView.get();
    }

    /**
     * Get current web promise
     */
    public WebPromise<Response> getWebPromise(){
        return mPromise;
    }

    public BridgeEmitter getEmitter(){
        return mEventEmitter;
    }
}
