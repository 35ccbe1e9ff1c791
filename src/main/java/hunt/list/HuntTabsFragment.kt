/*
 * Hosts the hunts tab screen. The toolbar back button and the create button navigate through the
 * injected HuntRouter. The tabs and pager are set up only once HuntTabsViewModel reports whether
 * the user is a guest. Guests have the tab strip and create button hidden, and the page factory
 * maps position 0 to an All list and position 1 to a My list.
 */
package hunt.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.observeInFragment
import app.common.setVisibleOrGone
import app.navigation.NavDestinations
import app.taskset.list.ListType
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import app.ui.binding.HuntsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation.HuntRouter
import ui.base.setupTabsWithPager

class HuntTabsFragment : Fragment(R.layout.fragment_hunt_tabs) {

    private val router: HuntRouter by inject()

    private val viewBinding by viewBinding(HuntsBinding::bind)

    private val viewModel by viewModel<HuntTabsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // Only the listeners exist before this state arrives, so the pager stays empty until the
        // user info is loaded.
        observeInFragment(viewModel.state) { viewState ->
            when (viewState) {
                is HuntTabsViewModel.ViewState.RenderContentForUser -> updateTabs(viewState.isGuest)
            }
        }
    }

    private fun bindListeners() {
        viewBinding.toolbar.setNavigationOnClickListener { router.navigateBack() }
        viewBinding.createHuntButton.setOnClickListener { router.navigate(NavDestinations.createEditHuntScreen) }
    }

    private fun updateTabs(isGuest: Boolean) {
        viewBinding.createHuntButton.setVisibleOrGone(!isGuest)
        viewBinding.tabLayout.setVisibleOrGone(!isGuest)

        // The value is used only as offscreenPageLimit, so it is 1 for guests and 2 for everyone
        // else.
        val pagesCount = if (isGuest) 1 else 2
        setupTabsWithPager(
            tabLayout = viewBinding.tabLayout,
            viewPager2 = viewBinding.huntsPager,
            isUserInputEnabled = false,
            offscreenPageLimit = pagesCount
        ) {
            // Any position other than 0 or 1 falls back to an All list.
            when (it) {
                0 -> HuntsTabFragment.newInstance(ListType.All)
                1 -> HuntsTabFragment.newInstance(ListType.My)
                else -> HuntsTabFragment.newInstance(ListType.All)
            }
        }
    }
}
