/*
 * A horizontal white bar of clickable tab items, kept in step with an optional ViewPager2, where a
 * child's position is its tab id. Taps and page changes both pass isAllowToSwitchTabDelegate
 * before reaching selectTabUnchecked. That method records currentTab, moves the pager without
 * animation and marks only the matching child selected. Taps are also ignored while
 * setTabActive(false) has disabled the view. Home-tab scroll state is stored on that tab's view
 * per root tag and read back with the tag from rootTagProvider.
 */
package foody.vn.deliverynow.bottomtab.tabbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import foody.vn.deliverynow.ui.main.TabType
import app.tabs2.getTabView
import tabmodel.TabData
import tabs.TabImage
import app.tabs.TabController
import bottomtab.view.NowBottomTabItem

class NowBottomTab @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), TabController {

    /**
     * Assigned only in bindViewPager; selectTabUnchecked checks isInitialized, so tabs can be
     * selected before a pager is bound.
     */
    lateinit var viewPager: ViewPager2
    override var currentTab: Int = 0
    var tabClickListener: OnTabChangeListener? = null
    var rootTagProvider: (() -> Int)? = null
    var isAllowToSwitchTabDelegate: (Int) -> Boolean = { true }
    val tabViews = mutableMapOf<Int, View>()

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
    }

    /**
     * selectTabUnchecked skips isAllowToSwitchTabDelegate and the disabled check, so it can set a tab that
     * this method would refuse.
     */
    override fun selectTab(index: Int) {
        if (isAllowToSwitchTabDelegate(index)) {
            selectTabUnchecked(index)
        }
    }

    override fun setScrollState(rootTag: Int, isScrollState: Boolean) {
        getTabView(TabType.TAB_HOME)?.let { item ->
            item.scrollStateMap.put(rootTag, isScrollState)
            item.refreshState()
        }
    }

    val isSwitchable: Boolean
        get() = isEnabled

    override fun getTab(tabId: Int): NowBottomTabItem? {
        // The tab id is used as the child position, so an out-of-range id or a child that is not a
        // NowBottomTabItem gives null.
        return (getChildAt(tabId) as? NowBottomTabItem)
    }

    override fun setTabActive(value: Boolean) {
        isEnabled = value
    }

    interface OnTabChangeListener {
        fun onTabChanged(oldPosition: Int, newPosition: Int)
    }

    fun addTab(tabIndex: Int, tabData: TabData) {
        val item = NowBottomTabItem(context).apply {
            label = tabData.label
            image = tabData.image
        }
        bindTabClick(item, tabIndex)
        // Inserting at tabIndex keeps child position equal to tab id only when tabs are added in
        // order, such as 0, then 1, then 2.
        addView(item, tabIndex)
    }

    fun selectTabUnchecked(newTabId: Int) {
        currentTab = newTabId
        if (::viewPager.isInitialized) {
            viewPager.setCurrentItem(newTabId, false)
        }
        // Every child is visited, so the previously selected tab is cleared in the same pass.
        for ((index, child) in children.withIndex()) {
            child.isSelected = index == currentTab
        }
    }

    fun isScrolled(): Boolean {
        // Without a provider the key 0 is used; a missing home tab or a missing entry reads as not
        // scrolled.
        val rootTag = rootTagProvider?.invoke() ?: 0
        return getTabView(TabType.TAB_HOME)?.scrollStateMap?.get(rootTag) ?: false
    }

    fun bindViewPager(viewPager: ViewPager2, maxPage: Int) {
        with(viewPager) {
            offscreenPageLimit = maxPage
            // Swiping is off, so pages change only through setCurrentItem calls made during
            // selection.
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Page selections go through the same permission check as taps.
                    selectTab(position)
                }
            })
        }
        this.viewPager = viewPager
    }

    fun updateTab(tabId: Int, label: String? = null, image: TabImage? = null) {
        val tab = getTab(tabId)
        // A null argument leaves that field unchanged, and an unknown tab id makes the whole call
        // do nothing.
        if (label != null) {
            tab?.label = label
        }
        if (image != null) {
            tab?.image = image
        }
    }

    fun bindTabClick(tabItem: NowBottomTabItem, tabIndex: Int) {
        tabItem.setOnClickListener {
            // isSwitchable mirrors isEnabled, which setTabActive toggles.
            if (!isSwitchable) {
                return@setOnClickListener
            }
            if (isAllowToSwitchTabDelegate(tabIndex)) {
                // Listener gets the old tab before selectTabUnchecked overwrites currentTab.
                tabClickListener?.onTabChanged(currentTab, tabIndex)
                selectTabUnchecked(tabIndex)
            }
        }
    }
}
