/*
 * Adapter that holds at most one footer row, inflated from layoutId and never bound to data;
 * setShowFooter toggles it.
 */
package app.feature.footer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FooterAdapter(
    private val layoutId: Int,
) : RecyclerView.Adapter<FooterViewHolder>() {

    private var showFooter = true

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FooterViewHolder =
        FooterViewHolder(parent, layoutId)

    override fun getItemCount(): Int =
        if (showFooter) 1 else 0

    override fun onBindViewHolder(
        holder: FooterViewHolder,
        position: Int,
    ) = Unit

    fun setShowFooter(show: Boolean) {
        showFooter = show
        // The count switches between 1 and 0, so the whole set is refreshed.
        notifyDataSetChanged()
    }
}
