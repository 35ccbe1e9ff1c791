/*
 * Hosts a two-tab pager for editing one treasure point of a route, with the map tab first and the
 * task tab second. The route and optional treasure index come from arguments written by
 * newInstance, and onViewCreated hands them to TreasureCreateViewModel. The view model's actions
 * open the taskset bottom sheet or show a snackbar, and its index data sets the toolbar title.
 * Back presses, from the toolbar or the system, go to the view model's goBack.
 */
package app.treasure.create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.observeInFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import app.ui.binding.CreateTreasureFragmentBinding
import nodes.woopapp.domain.model.hunt.Route
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BackPressHandler
import ui.base.getSerializableExtra
import ui.base.setupTabsWithPager
import ui.base.showSnackbarRes

class CreateTreasureTabsFragment : Fragment(R.layout.fragment_create_treasure_tabs), BackPressHandler {

    private val viewBinding by viewBinding(CreateTreasureFragmentBinding::bind)

    private val viewModel by viewModel<TreasureCreateViewModel>()
    /**
     * The non-null assertion throws if the fragment was not made through newInstance.
     */
    private val route: Route get() = arguments.getSerializableExtra(ROUTE_ITEM_KEY)!!
    /**
     * A Bundle int cannot hold null, so newInstance stores a null index as -1 and this getter
     * turns -1 back into null.
     */
    private val treasureIndex: Int? get() = if (arguments?.getInt(TREASURE_INDEX_KEY) == -1) null else arguments?.getInt(
        TREASURE_INDEX_KEY
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        viewModel.loadRoute(route, treasureIndex)
        observeInFragment(viewModel.actions) { action ->
            if (action is TreasureCreateViewModel.SelectTaskAction.ShowSelectTask) {
                TasksetBottomSheet.newInstance(action.taskset).show(childFragmentManager, "select_task")
            } else if (action is TreasureCreateViewModel.SelectTaskAction.NoTaskset) {
                viewBinding.root.showSnackbarRes(R.string.message_add_taskset_before)
            }
        }
        // Index 3 gives the point string, a space and 3; a null value gives just the point string.
        observeInFragment(viewModel.treasureIndexData) { it ->
            viewBinding.mtToolbar.title =
                if (it.value != null) "${getString(R.string.title_point)} ${it.value.toString()}" else getString(R.string.title_point)
        }
    }

    private fun setupViewPager() {
        viewBinding.mtToolbar.setNavigationOnClickListener { viewModel.goBack() }
        setupTabsWithPager(viewBinding.tblTabs, viewBinding.vp2CreateTreasure, false) { position ->
            when (position) {
                0 -> TreasureMapFragment()
                1 -> TreasureTaskFragment()
                else -> TreasureMapFragment()
            }
        }
    }

    /**
     * Always reports the press as consumed and leaves navigation to goBack.
     */
    override fun consumeBackPress() = viewModel.goBack().let { true }

    companion object {
        private const val ROUTE_ITEM_KEY = "route_item_key"
        private const val TREASURE_INDEX_KEY = "treasure_index_key"

        fun newInstance(route: Route, treasureIndex: Int?) = CreateTreasureTabsFragment().also {
            it.arguments = Bundle().apply {
                putSerializable(ROUTE_ITEM_KEY, route)
                putInt(TREASURE_INDEX_KEY, treasureIndex ?: -1)
            }
        }
    }
}
