/*
 * Card that shows a summary of one hunt inside a nested item layout and reuses the shared bindHunt
 * binder for the item's contents. The close button is wired once in init to a private handler.
 * That handler forwards to whichever listener was set last, so setOnCloseListener may be called
 * before or after binding.
 */
package nodes.woopapp.feature.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import app.common.hide
import app.common.show
import app.common.bindHunt
import nodes.woopapp.R
import app.ui.binding.ShortHuntDetailsBinding
import nodes.woopapp.domain.model.hunt.ShortHunt

class ShortHuntDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = ShortHuntDetailsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until a listener is set, and a close tap before then does nothing.
     */
    private var closeListener: (() -> Unit)? = null


    init {
        radius = resources.getDimensionPixelSize(R.dimen.hunt_item_corner_radius).toFloat()
        binding.huntItem.btnClose.setOnClickListener { onCloseClicked() }
        // Only the item root is disabled. The close button keeps its own listener.
        binding.huntItem.root.isEnabled = false
    }

    fun bindHunt(hunt: ShortHunt) {
        // Shown on every bind, before the shared item binder runs; the listener from init stays
        // attached.
        binding.huntItem.btnClose.show()
        binding.huntItem.bindHunt(hunt)
    }

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    private fun onCloseClicked() {
        closeListener?.invoke()
    }
}
