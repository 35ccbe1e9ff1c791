/*
 * Hosts a taskset list as a child fragment under a toolbar with back and add buttons. While the
 * fragment exists, it listens on the router for the "taskset_item" and "edit_taskset_finished"
 * events and, on either one, sends the router back to this container screen. Both Subscription
 * fields are replaced on each onViewCreated and cancelled in onDestroy, so at most one of each
 * stays registered.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.common.addStatusBarMarginTopToView
import app.navigation.NavDestinations
import app.navigation.HuntRouter
import app.navigation.Subscription
import app.taskset.list.ListType
import app.taskset.list.TasksetsTabFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import org.koin.android.ext.android.inject

class MyTasksetsContainerFragment : Fragment(R.layout.fragment_my_tasksets_container) {

    private val viewBinding: FragmentMyTasksetsContainerBinding by viewBinding {
        FragmentMyTasksetsContainerBinding.bind(it.requireView())
    }
    private val router: HuntRouter by inject()

    private var taskSetSubscription: Subscription? = null
    private var editSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on the first onCreate only; a recreated fragment keeps its restored child.
        if (savedInstanceState == null) childFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.fragmentContainerView, TasksetsTabFragment.newInstance(ListType.My, false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscriptions live as long as the fragment (its editors open over it) and are made again in onViewCreated.
        taskSetSubscription?.cancel()
        editSubscription?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.root.addStatusBarMarginTopToView()
        viewBinding.toolbar.setNavigationOnClickListener { router.navigateUp() }
        viewBinding.addButton.setOnClickListener { router.navigate(NavDestinations.newTasksetScreen) }

        // onViewCreated runs again each time the view is recreated; without these calls, the
        // earlier subscriptions would be overwritten while still registered.
        taskSetSubscription?.cancel()
        editSubscription?.cancel()

        // Both events return to this taskset container screen.
        taskSetSubscription = router.subscribe("taskset_item") { router.goTo(NavDestinations.myTasksetsContainerScreen) }
        editSubscription = router.subscribe("edit_taskset_finished") { router.goTo(NavDestinations.myTasksetsContainerScreen) }
    }
}
