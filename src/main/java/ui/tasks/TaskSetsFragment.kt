package ui.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.navigation.NavDestinations
import app.taskset.list.ListType
import app.taskset.list.TasksetsTabFragment
import app.ui.binding.TaskSetTabsFragmentBinding
import hg.a_2
import n2.n_2
import ui.base.setupTabsWithPager

class TaskSetsFragment : Fragment() {
	/**
	 * Nullable backing field; binding throws if read before H0 sets it.
	 */
	private var _binding: TaskSetTabsFragmentBinding? = null
	private val binding: TaskSetTabsFragmentBinding get() = _binding!!
	
	override fun H0(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// false leaves the view unattached; container only supplies layout params.
		_binding = TaskSetTabsFragmentBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun c1(view: View, savedInstanceState: Bundle?) {
		super.c1(view, savedInstanceState)
		setupTabs()
	}
	
	/**
	 * Resolved on first use, which happens inside the click listeners.
	 */
	private val navigator: n_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		a_2.a(this).c(n_2::class, null, null)
	}
	
	private fun setupTabs() {
		binding.toolbar.setNavigationOnClickListener { navigator.f() }
		binding.createTasksetButton.setOnClickListener {
			navigator.i(
				NavDestinations.huntListScreen
			)
		}
		// Tab 0 shows All and tab 1 shows My; any other position falls back to All.
		setupTabsWithPager(
			binding.tabLayout,
			binding.vp2TaskSets
		) { position ->
			when (position) {
				0 -> TasksetsTabFragment.newInstance(ListType.All)
				1 -> TasksetsTabFragment.newInstance(ListType.My)
				else -> TasksetsTabFragment.newInstance(ListType.All)
			}
		}
	}
}
