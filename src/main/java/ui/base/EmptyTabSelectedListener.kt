package ui.base

import com.google.android.material.tabs.TabLayout

/**
 * Empty a and b, so subclasses only need to supply c.
 */
open class EmptyTabSelectedListener : TabLayout.d_2 {

    override fun a(tab: TabLayout.f_2) {}

    override fun b(tab: TabLayout.f_2) {}

}
