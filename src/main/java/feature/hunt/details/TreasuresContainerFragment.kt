/*
 * Hosts the treasure map under a toolbar whose navigation button goes back, and hands its own
 * arguments bundle straight to the child map fragment.
 */
package feature.hunt.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import app.navigation.HuntRouter
import app.ui.binding.TreasureMapBinding
import nodes.woopapp.domain.model.hunt.Treasure
import org.koin.android.ext.android.get

class TreasuresContainerFragment : Fragment(R.layout.fragment_hunt_treasures_container) {

    private val viewBinding by viewBinding { fragment ->
        TreasureMapBinding.bind(fragment.requireView())
    }

    private val router by lazy { get<HuntRouter>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        viewBinding.toolbar.setNavigationOnClickListener { router.goBack() }

        // Runs on each view creation and replaces whatever fragment is in the container with a
        // fresh map built from the same arguments.
        childFragmentManager.beginTransaction()
            .replace(R.id.fcTreasureMap, TreasureMapFragment.newInstance(arguments))
            .commit()
    }

    companion object {
        fun newInstance(treasures: List<Treasure>) = TreasuresContainerFragment().apply {
            // This key must match the one TreasureMapFragment uses to read the list back.
            arguments = bundleOf("treasures_key" to treasures)
        }
    }
}
