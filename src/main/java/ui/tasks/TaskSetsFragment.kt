/*
 * Screen listing task sets in two pager tabs, with a toolbar back action and a create button.
 * onCreateView inflates the binding, and onViewCreated then wires the listeners and the pager. The
 * router is taken from Koin only the first time a listener uses it.
 */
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
import app.navigation.HuntRouter
import org.koin.android.ext.android.getKoin
import ui.base.setupTabsWithPager

class TaskSetsFragment : Fragment() {
	/**
	 * Nullable backing field; binding throws if read before onCreateView sets it.
	 */
	private var _binding: TaskSetTabsFragmentBinding? = null
	private val binding: TaskSetTabsFragmentBinding get() = _binding!!
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = TaskSetTabsFragmentBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupTabs()
	}
	
	/**
	 * SYNCHRONIZED ensures only one Koin lookup happens, even with concurrent first access.
	 */
	private val router: HuntRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoin().get(HuntRouter::class, null, null)
	}
	
	private fun setupTabs() {
		binding.mtToolbar.setNavigationOnClickListener { router.exit() }
		binding.btnCrateTaskset.setOnClickListener {
			router.newChain(
				NavDestinations.newTasksetScreen
			)
		}
		setupTabsWithPager(
			binding.tblTabs,
			binding.vp2TaskSets
		) { position ->
			when (position) {
				// Position 0 shows ListType.All and 1 shows ListType.My; any other position falls
				// back to All.
				0 -> TasksetsTabFragment.newInstance(ListType.All)
				1 -> TasksetsTabFragment.newInstance(ListType.My)
				else -> TasksetsTabFragment.newInstance(ListType.All)
			}
		}
	}
}
