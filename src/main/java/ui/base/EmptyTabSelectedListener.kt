package ui.base

import com.google.android.material.tabs.TabLayout

/**
 * Empty onTabReselected and onTabUnselected, so subclasses only need to supply onTabSelected.
 */
abstract class EmptyTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

}
