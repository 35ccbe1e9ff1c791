package ui.base

import com.google.android.material.tabs.TabLayout

/**
 * Empty a and b, so subclasses only need to supply c.
 */
abstract class EmptyTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

}
