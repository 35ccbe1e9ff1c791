/*
 * Stores per-fragment settings in the fragment's arguments bundle and sets up tab and ViewPager2
 * screens. setBackgroundResource writes the background resource under one private key, and
 * backgroundResource reads it back. setupTabsWithPager gives the pager a LambdaPagerAdapter, which
 * asks the caller's lambda for each page's fragment, and optionally links a TabLayout to the
 * pager.
 */
package ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

private const val BACKGROUND_RESOURCE_KEY = "background_resource_key"

/**
 * -1 only when arguments is null; an absent key gives getInt's default of 0.
 */
val Fragment.backgroundResource: Int
    get() = arguments?.getInt(BACKGROUND_RESOURCE_KEY) ?: -1

fun Fragment.setBackgroundResource(background: Int) {
    // Creates the bundle first so the put below is not dropped.
    if (arguments == null) arguments = Bundle()
    arguments?.putInt(BACKGROUND_RESOURCE_KEY, background)
}

fun Fragment.setupTabsWithPager(
    tabLayout: TabLayout? = null,
    viewPager2: ViewPager2,
    isUserInputEnabled: Boolean = true,
    offscreenPageLimit: Int = 2,
    createViewPagerChild: (pos: Int) -> Fragment
) {
    // Tab and pager listeners keep the selection in sync both ways; both are skipped when
    // tabLayout is null, leaving the pager alone.
    tabLayout?.let { tabs ->
        tabs.addOnTabSelectedListener(object : EmptyTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) = viewPager2.setCurrentItem(tab.position)
        })

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.selectTab(tabs.getTabAt(position))
            }
        })
    }

    viewPager2.apply {
        this.offscreenPageLimit = offscreenPageLimit
        adapter = LambdaPagerAdapter(
            fragment = this@setupTabsWithPager,
            itemCount = offscreenPageLimit,
            onCreateFragment = createViewPagerChild
        )
        // When this is false, swiping is blocked, so pages change only through tabs or code.
        this.isUserInputEnabled = isUserInputEnabled
    }
}
