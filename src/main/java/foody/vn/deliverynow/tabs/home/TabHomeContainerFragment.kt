/*
 * Hosts the home tab as a stack of child fragments in R.id.content: HomeFragment is the root, and
 * each selected service category is pushed on top as a HomeServiceFragment with a back-stack
 * entry. Back presses and refresh() pop that stack, after which refreshCurrent() resumes the newly
 * visible fragment and posts a category event for it. Navigation events from the event bus reach
 * handleNavigate(), which looks up the category and pushes its page. React lifecycle queries are
 * answered by the fragment currently on top.
 */
package foody.vn.deliverynow.tabs.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.navigator.DataHolder2
import com.deliverynow.R
import com.facebook.react.bridge.ReactContext
import com.pellavio.common.model.DnMasterRootCategory
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.deliverynow.deliverynow.rntabs.HomeFragment
import com.pellavio.deliverynow.deliverynow.rntabs.HomeServiceFragment
import com.pellavio.react.modules.dnnavigator.MasterRootNavigateParam
import com.dalveren.android.react.ReactManager
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager
import event.bus.EventManagerHolder
import event.bus.FoodyEvent
import event.bus.FoodyEventListener
import tabpage.TabPage as BackHandler
import tabpage.MasterRootCategoryEvent as CategoryEvent

internal class TabHomeContainerFragment : Fragment(), IReactLifecycleManager, FoodyEventListener<Any, FoodyEvent<Any>>, BackHandler {

    /**
     * Returns false when it consumed the back press by popping one child entry, and true when
     * there is nothing to pop or the fragment is not attached.
     */
    override fun canActivityHandleBack(): Boolean {
        if (isAdded) {
            val fm = childFragmentManager
            if (fm.backStackEntryCount > 0) {
                fm.popBackStackImmediate()
                refreshCurrent()
                return false
            }
        }
        return true
    }

    override fun refresh() {
        if (isAdded) {
            val fm = childFragmentManager
            if (fm.backStackEntryCount > 0) {
                // Pops every entry, inclusive of the first, leaving only the root HomeFragment
                // added in onCreateView.
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                refreshCurrent()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration follows the view lifecycle and is undone in onDestroyView.
        EventManagerHolder.getInstance().register(this)

        val view = inflater.inflate(R.layout.dn_tab_home_layout, container, false)
        // On restore the child FragmentManager recreates the root itself; replacing again would
        // add a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.content, HomeFragment())
                .commit()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventManagerHolder.getInstance().unregister(this)
    }

    /**
     * Uses add rather than replace, so the fragment below stays in place and popping the entry
     * reveals it again.
     */
    fun showFragment(f: Fragment?) {
        if (isAdded && f != null) {
            childFragmentManager.beginTransaction()
                .add(R.id.content, f)
                .addToBackStack(null)
                .commit()
        }
    }

    fun currentFragment(): Fragment? {
        if (!isAdded) {
            return null
        }
        return childFragmentManager.findFragmentById(R.id.content)
    }

    fun showServiceFragment(category: DnMasterRootCategory) {
        showFragment(HomeServiceFragment.newInstance(category.id))
    }

    fun selectCategory(c: DnMasterRootCategory?) {
        if (c != null) {
            showServiceFragment(c)
        }
        // Posts even when c is null, so listeners receive the event with no category.
        EventManagerHolder.getInstance().post(CategoryEvent(c))
    }

    fun handleNavigate(ev: DataHolder2<*>) {
        // Expects the holder's data to be a MasterRootNavigateParam; any other type makes this
        // cast throw.
        val data = ev.data as MasterRootNavigateParam
        val serviceId = data.foodyServiceId
        selectCategory(DNGlobalData.getInstance().findCategoryById(serviceId))
    }

    fun categoryOf(f: Fragment?): DnMasterRootCategory? {
        if (f is HomeServiceFragment) {
            val tag = f.foodyServiceId
            return DNGlobalData.getInstance().findCategoryById(tag)
        }
        return null
    }

    fun refreshCurrent() {
        val current = currentFragment()
        resumeFragment(childFragmentManager, current)
        EventManagerHolder.getInstance().post(CategoryEvent(categoryOf(current)))
    }

    /**
     * commitNow applies the lifecycle cap synchronously, so the fragment is resumed before
     * refreshCurrent posts its event.
     */
    fun resumeFragment(fm: FragmentManager, fg: Fragment?) {
        if (fg != null && fg.isAdded) {
            fm.beginTransaction()
                .setMaxLifecycle(fg, Lifecycle.State.STARTED)
                .setMaxLifecycle(fg, Lifecycle.State.RESUMED)
                .commitNow()
        }
    }

    override fun getReactContext(): ReactContext? {
        val instanceManager = ReactManager.getInstanceManager()
        return instanceManager?.currentReactContext
    }

    override fun getReactTag(): Int {
        val fg = currentFragment()
        val reactFg = if (fg is IReactLifecycleManager) fg else null
        // Returns 0 when the top fragment does not implement IReactLifecycleManager.
        return reactFg?.reactTag ?: 0
    }

    override fun getViewRef(): View? {
        val fg = currentFragment()
        val reactFg = if (fg is IReactLifecycleManager) fg else null
        return reactFg?.viewRef
    }

    override fun onFoodyEvent(ev: FoodyEvent<Any>) {
        if (ev is DataHolder2<*>) {
            handleNavigate(ev)
        }
    }
}
