/*
 * ViewPager2 adapter whose page count is fixed at construction, and which builds each page's
 * fragment by calling the supplied lambda with that page's position.
 */
package ui.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class LambdaPagerAdapter(
	fragment: Fragment,
	private val itemCount: Int,
	private val onCreateFragment: (position: Int) -> Fragment
) : FragmentStateAdapter(fragment) {
	override fun getItemCount(): Int = itemCount
	override fun createFragment(position: Int): Fragment = onCreateFragment.invoke(position)
}
