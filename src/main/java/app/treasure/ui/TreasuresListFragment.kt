package app.treasure.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.observe
import app.common.setVisible
import app.ui.binding.TreasuresBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import k2.b_2
import nodes.woopapp.R
import nodes.woopapp.domain.model.hunt.Treasure
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TreasuresListFragment : Fragment(R.layout.fragment_treasures_list) {

    private val viewBinding by viewBinding(TreasuresBinding::bind)
    /**
     * Starts empty; the list is filled each time the treasures flow emits.
     */
    private val treasureAdapter = TreasureAdapter(
        onClick = { position ->
            viewModel.selectTreasure(position)
        },
        dataSet = emptyList()
    )
    /**
     * Taken from the parent fragment, so this tab and the map tab share one TreasureHuntViewModel.
     * Lazy, because the parent is only available once this fragment is attached.
     */
    private val viewModel by lazy {
        requireParentFragment().getViewModel(null, TreasureHuntViewModel::class, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeTreasures()
    }

    private fun showTreasures(treasures: List<Treasure>) {
        // The add-more hint is visible only while there are no treasures.
        viewBinding.addMoreText.setVisible(treasures.isEmpty())
        treasureAdapter.J0(treasures)
    }

    private fun setupRecycler() {
        viewBinding.treasuresList.apply {
            layoutManager = LinearLayoutManager(this@TreasuresListFragment.context)
            orientation = DragDropSwipeRecyclerView.b_2.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
            D1(DragDropSwipeRecyclerView.b_2.a_2.UP)
            D1(DragDropSwipeRecyclerView.b_2.a_2.DOWN)

            val swipeListener = object : b_2<Treasure> {
                override fun a(index: Int, swipedDirection: b_2.a_2, item: Treasure): Boolean {
                    // Only right-to-left swipes delete, using the swiped list index.
                    if (swipedDirection == b_2.a_2.RIGHT_TO_LEFT) {
                        viewModel.deleteTreasure(index)
                    }
                    return true
                }
            }
            setSwipeListener(swipeListener)
            E1(DragDropSwipeRecyclerView.b_2.a_2.RIGHT)
            setAdapter(treasureAdapter)
        }
    }

    private fun observeTreasures() {
        observe(viewModel.treasures) { showTreasures(it) }
    }

}
