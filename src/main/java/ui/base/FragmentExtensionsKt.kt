package ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

private const val BACKGROUND_RESOURCE_KEY = "background_resource_key"

/**
 * -1 only when C() is null; an absent key gives getInt's default of 0.
 */
val Fragment.backgroundResource: Int
    get() = C()?.getInt(BACKGROUND_RESOURCE_KEY) ?: -1

fun Fragment.setBackgroundResource(background: Int) {
    // Creates the bundle first so the put below is not dropped.
    if (C() == null) Q1(Bundle())
    C()?.putInt(BACKGROUND_RESOURCE_KEY, background)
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
        tabs.d(object : EmptyTabSelectedListener() {
            override fun c(tab: TabLayout.f_2) = viewPager2.setCurrentItem(tab.g())
        })

        viewPager2.g(object : ViewPager2.i_2() {
            override fun c(position: Int) {
                tabs.F(tabs.x(position))
            }
        })
    }

    viewPager2.apply {
        this.offscreenPageLimit = offscreenPageLimit
        adapter = LambdaPagerAdapter(
            fragment = this@setupTabsWithPager,
            itemsCount = offscreenPageLimit,
            createFragmentFunction = createViewPagerChild
        )
        this.isUserInputEnabled = isUserInputEnabled
    }
}
