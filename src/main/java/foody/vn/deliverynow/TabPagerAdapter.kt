/*
 * Supplies ViewPager2 pages from an array of fragment factories, one page per entry, and lets
 * callers find or resume the fragment already created for a position.
 */
package foody.vn.deliverynow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(
    private val activity: FragmentActivity,
    private val fragmentBuilderList: Array<() -> Fragment>,
) : FragmentStateAdapter(activity) {

    fun resumeFragment(position: Int) {
        // Only fragments already added are touched; raising the max lifecycle to STARTED then
        // RESUMED in one transaction resumes a held-back page.
        findFragment(position)?.also { fragment ->
            if (fragment.isAdded) {
                activity.supportFragmentManager
                    .beginTransaction()
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commit()
            }
        }
    }

    /**
     * The lookup depends on item ids equalling positions, as the adapter's default ids do.
     */
    fun findFragment(position: Int): Fragment? {
        // FragmentStateAdapter tags the fragments it adds as "f" + item id
        return activity.supportFragmentManager
            .findFragmentByTag("f$position")
    }

    override fun getItemCount(): Int {
        return fragmentBuilderList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentBuilderList[position]()
    }
}
