/*
 * Hosts a toolbar, an add button and a two-tab pager that shows a treasure list and a treasure
 * map, all wired to one TreasureHuntViewModel. newInstance puts the route in the arguments. Each
 * onViewCreated wires the views first, then reads the route back and hands it to the view model.
 * The toolbar's navigation button and the system back press both end in navigateBack.
 */
package app.treasure.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.binding.TreasuresPagerBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import nodes.woopapp.domain.model.hunt.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.base.BackPressHandler
import ui.base.getSerializableExtra
import ui.base.setupTabsWithPager

class TreasureTabsFragment : Fragment(R.layout.fragment_treasures_tabs), BackPressHandler {

    companion object {
        fun newInstance(route: Route) = TreasureTabsFragment().apply {
            // This key must match the one read by the route getter.
            arguments = bundleOf("route_item_key" to route)
        }
    }

    private val viewBinding by viewBinding(TreasuresPagerBinding::bind)
    /**
     * The view model belongs to this fragment. The child tabs reach the same instance through
     * requireParentFragment.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, TreasureHuntViewModel::class, null)
    }
    /**
     * A getter, so every access reads the bundle again; setRoute accepts a null route and falls
     * back to Route.empty.
     */
    private val route get() = arguments.getSerializableExtra<Route>("route_item_key")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The route is read from arguments again and passed on every time the view is created.
        viewModel.setRoute(route)
    }

    private fun setupViews() {
        viewBinding.apply {
            toolbar.setNavigationOnClickListener {
                viewModel.navigateBack()
            }
            addTreasureButton.setOnClickListener {
                viewModel.addTreasure()
            }
            this@TreasureTabsFragment.setupTabsWithPager(
                viewBinding.tabLayout,
                viewBinding.treasuresPager,
                false
            ) { position ->
                when (position) {
                    // Position 0 is the list and 1 is the map. Any other position falls back to
                    // the list.
                    0 -> TreasuresListFragment()
                    // The lambda builds a new fragment on every call.
                    1 -> TreasureMapFragment()
                    else -> TreasuresListFragment()
                }
            }
        }
    }

    /**
     * Always consumes the back press and leaves navigation to the view model.
     */
    override fun consumeBackPress(): Boolean {
        viewModel.navigateBack()
        return true
    }

}
