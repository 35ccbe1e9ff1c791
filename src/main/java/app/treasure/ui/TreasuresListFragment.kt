/*
 * Lists the hunt's treasures in a drag-and-swipe recycler and keeps it in step with the view model
 * held by the parent fragment. onViewCreated configures the list and attaches the adapter first,
 * then starts observing, so each emission replaces the adapter data and toggles the add-more hint.
 * Row clicks select a treasure and right-to-left swipes delete one, both by list index.
 */
package app.treasure.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.observe
import app.common.setVisibleOrGone
import app.ui.binding.TreasuresBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import nodes.woopapp.R
import nodes.woopapp.domain.model.hunt.Treasure
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TreasuresListFragment : Fragment(R.layout.fragment_treasures_list) {

    private val viewBinding by viewBinding(TreasuresBinding::bind)
    /**
     * Built with an empty list when the fragment is constructed. The click lambda only reads
     * viewModel when a row is tapped, which happens after the fragment is attached.
     */
    private val treasureAdapter = TreasureAdapter(
        onClick = { position ->
            viewModel.selectTreasure(position)
        },
        dataSet = emptyList()
    )
    private val viewModel by lazy {
        requireParentFragment().getViewModel(null, TreasureHuntViewModel::class, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeTreasures()
    }

    private fun showTreasures(treasures: List<Treasure>) {
        // The add-more hint is visible only while the list is empty and is gone otherwise.
        viewBinding.addMoreText.setVisibleOrGone(treasures.isEmpty())
        treasureAdapter.dataSet = treasures
    }

    private fun setupRecycler() {
        viewBinding.treasuresList.apply {
            layoutManager = LinearLayoutManager(this@TreasuresListFragment.context)
            orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
            // With both up and down disabled, rows cannot be reordered by dragging.
            disableDragDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.UP)
            disableDragDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.DOWN)

            val swipeListener = object : OnItemSwipeListener<Treasure> {
                override fun onItemSwiped(index: Int, swipedDirection: OnItemSwipeListener.SwipeDirection, item: Treasure): Boolean {
                    // Right swipes are disabled below, so right-to-left is the only direction that
                    // reaches this check. The swiped index goes straight to deleteTreasure.
                    if (swipedDirection == OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT) {
                        viewModel.deleteTreasure(index)
                    }
                    return true
                }
            }
            setSwipeListener(swipeListener)
            disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
            setAdapter(treasureAdapter)
        }
    }

    private fun observeTreasures() {
        observe(viewModel.treasures) { showTreasures(it) }
    }

}
