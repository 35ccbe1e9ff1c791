/*
 * Shows one hunt's details. It takes a ShortHunt from the arguments and hands it to the view model
 * as a Koin parameter. The short summary is drawn first from shortHuntLiveData, and the full Hunt
 * from huntLiveData then refines it: it replaces the post count and adds the taskset, map and top
 * players. Every click is forwarded to the view model, and failure events become snackbars.
 */
package huntdetails

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.bindTaskset
import app.common.observeInFragment
import app.common.setVisibleOrGone
import app.common.shareUri
import app.format.formatDistance
import app.format.formatDuration
import app.ui.binding.HuntDetailsScreenBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import feature.hunt.details.HuntDetailsViewModel
import feature.hunt.details.HuntDetailsViewModel.ScreenEvent
import feature.hunt.details.PlayerListController
import nodes.woopapp.R
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.ShortHunt
import nodes.woopapp.feature.model.PlayerListItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.base.getSerializableExtra
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

/**
 * A hunt's info, its taskset, posts map and top players; starts, shares or copies it. Its author
 * opens the editor by tapping the header.
 */
class HuntDetailsFragment : Fragment(R.layout.fragment_hunt_details) {

    companion object {
        /**
         * newInstance stores the hunt under this key and the view model factory reads it back, so
         * both must keep the same key.
         */
        private const val HUNT_KEY = "short_hunt_key"

        fun newInstance(hunt: ShortHunt) = HuntDetailsFragment().apply { arguments = bundleOf(HUNT_KEY to hunt) }
    }

    private val viewBinding by viewBinding(HuntDetailsScreenBinding::bind)

    private val viewModel: HuntDetailsViewModel by viewModel {
        // requireArguments throws if the fragment was built without the bundle that newInstance
        // supplies.
        parametersOf(requireArguments().getSerializableExtra<ShortHunt>(HUNT_KEY))
    }

    /**
     * The controller outlives view recreation, and its concatAdapter is attached to the list again
     * in each onViewCreated.
     */
    private val players = PlayerListController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { viewModel.navigateBack() }
            // The listener returns true for every item, so any menu click is consumed even when
            // neither id matches.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.btnShare -> viewModel.shareHunt()
                    R.id.btnCopy -> viewModel.copyHunt()
                }
                true
            }
            startHuntButton.setOnClickListener { viewModel.startHunt() }
            huntDetails.tasksetLayout.root.setOnClickListener { viewModel.openTaskSet() }
            huntDetails.lookAtMapButton.setOnClickListener { viewModel.openRouteTreasures() }
            huntDetails.topPlayersList.adapter = players.concatAdapter
        }
        // Null emissions are skipped, so the screen keeps whatever it last rendered.
        observeInFragment(viewModel.shortHuntLiveData) { it?.let(::renderShortHunt) }
        observeInFragment(viewModel.huntLiveData) { it?.let(::renderHunt) }
        observeInFragment(viewModel.showStartButton) { viewBinding.startHuntButton.setVisibleOrGone(it) }
        observeInFragment(viewModel.isLoading) { viewBinding.huntDetails.progressIndicator.setVisibleOrGone(it) }
        // The copy item shows only while the view model reports the user as eligible.
        observeInFragment(viewModel.isEligible) { viewBinding.toolbar.menu.findItem(R.id.btnCopy).isVisible = it }
        viewModel.deepLinkUri.observe(viewLifecycleOwner) { uri ->
            // Cleared once shared, so a recreated view does not open the share sheet again.
            uri?.let { requireActivity().shareUri(it); viewModel.deepLinkUri.value = null }
        }
        observeInFragment(viewModel.events) {
            // Only Fail events are handled here; any other event type is ignored.
            if (it is ScreenEvent.Fail) view.showSnackbarMessage(requireContext().toErrorMessage(it.error))
        }
    }

    private fun renderShortHunt(hunt: ShortHunt) = with(viewBinding.huntDetails) {
        huntTitleText.text = hunt.title
        huntAuthorText.text = hunt.author.name
        vipAuthorIcon.setVisibleOrGone(hunt.author.isVip)
        huntPrivateText.setVisibleOrGone(hunt.visibility == Visibility.Private)
        huntDescriptionText.text = hunt.text
        huntDistanceText.text = formatDistance(hunt.distance, resources)
        huntDurationText.text = formatDuration(hunt.duration)
        // With posters = 5, this shows "5 " followed by the posts label, until renderHunt
        // overwrites it.
        postsText.text = "${hunt.posters} ${getString(R.string.label_posts)}"
        numericText.setVisibleOrGone(hunt.order == TreasuresOrder.Numeric)
    }

    private fun renderHunt(hunt: Hunt) = with(viewBinding.huntDetails) {
        // Counts the route's treasures and replaces the posters count from renderShortHunt once
        // the full hunt arrives.
        postsText.text = "${hunt.route.treasures.size} ${getString(R.string.label_posts)}"
        val taskset = hunt.route.taskset
        taskset?.let { tasksetLayout.bindTaskset(it, showArrow = true) }
        // When the taskset is null, the layout is hidden rather than left showing an older
        // binding.
        tasksetLayout.root.setVisibleOrGone(taskset != null)
        // The map entry only appears when the route has at least one treasure.
        mapLayout.setVisibleOrGone(hunt.route.treasures.isNotEmpty())
        val top = hunt.top3Players
        players.setPlayers(top.map {
            // The last flag marks the current user's own row, matched by player id.
            PlayerListItem(it.id, it.name, it.index, it.score, formatDuration(it.duration), it.id == hunt.currentUserId)
        })
        noPlayersText.setVisibleOrGone(top.isEmpty())
        topPlayersList.setVisibleOrGone(top.isNotEmpty())
        // Each render replaces this listener with one holding the latest hunt, and a tap does
        // nothing unless that hunt is editable.
        headerLayout.setOnClickListener { if (hunt.isEditable) viewModel.editHunt(hunt) }
    }
}
