/*
 * Manages one React root view hosted in a ReactViewContainer for an activity, and starts or
 * unmounts a React component in it. initialize stores the activity, instance manager, component
 * name and two props strings, then builds the views; loadApp rebuilds them if missing and starts
 * the component with the props in a Bundle; destroy unmounts and drops the root view. The
 * overrides expose the root view, its tag and the current React context through the lifecycle
 * interface.
 */
package app.react2

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.bridge.ReactContext
import com.dalveren.react.sdk.ReactSDK
import com.dalveren.react.sdk.activity.ReactViewContainer
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager
import com.facebook.react.ReactInstanceManager as InstanceManager
import com.facebook.react.ReactRootView as RootView

class ReactLifecycleManager: IReactLifecycleManager {

    var container: ReactViewContainer? = null
        private set
    private var rootView: RootView? = null;
    private var activity: Activity? = null;
    private var instanceManager: InstanceManager? = null;
    private var componentName = "";
    private var propsEvent = "";
    private var propsString = "";

    fun initialize(activity: Activity?, reactInstanceManager: InstanceManager?, componentName: String, propsEvent: String?, propsString: String?) {
        this.activity = activity
        this.instanceManager = reactInstanceManager
        this.componentName = componentName
        // Null props become empty strings, so the Bundle built in loadApp always carries both keys
        // with non-null values.
        this.propsEvent = propsEvent ?: ""
        this.propsString = propsString ?: ""
        this.createView()
    }

    private fun createView() {
        rootView = RootView(activity)
        container = ReactViewContainer(activity, instanceManager)
        // The container is freshly created just above, so the non-null assertions here cannot
        // fail.
        container!!.addView(rootView)
        container!!.initDebugMenu()

        // in dev mode, show the component name on top of the view
        if (ReactSDK.INSTANCE.debugConfig.isDevMode) {
            val tvIndicator = TextView(activity)
            // Shows only the last path segment: "features/home/Main" displays "Main", and a name
            // with no slash is shown whole.
            tvIndicator.text = componentName.split("/").last()
            tvIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvIndicator.textAlignment = View.TEXT_ALIGNMENT_CENTER
            container!!.addView(tvIndicator, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun loadApp() {
        // After destroy, rootView is null, so a later loadApp creates a new root view and
        // container instead of reusing the unmounted one.
        if (container == null || rootView == null) {
            createView()
        }

        val props = Bundle()
        props.putString("propsEvent", propsEvent)
        props.putString("propsString", propsString)
        // Props travel under the keys "propsEvent" and "propsString" to the component named in
        // initialize.
        rootView?.startReactApplication(instanceManager, componentName, props)
    }

    /**
     * Only the root view is cleared; the container and instance manager are kept.
     */
    fun destroy() {
        rootView?.unmountReactApplication()
        rootView = null
    }

    override fun getViewRef(): View? {
        return rootView
    }

    override fun getReactTag(): Int {
        // Returns 0 when no root view exists, for example after destroy.
        return rootView?.rootViewTag ?: 0
    }

    override fun getReactContext(): ReactContext? {
        return instanceManager?.currentReactContext
    }
}
