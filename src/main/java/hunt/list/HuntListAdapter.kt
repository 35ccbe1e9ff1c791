/*
 * Shows ShortHunt rows in a RecyclerView. Each row is inflated from HuntItemBinding and filled by
 * bindHunt, and tapping a row passes that row's hunt to the constructor callback. submitHunts
 * replaces the whole list at once and redraws it all, with no per-item diffing.
 */
package hunt.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.bindHunt
import app.ui.binding.HuntItemBinding
import nodes.woopapp.domain.model.hunt.ShortHunt

class HuntListAdapter(private val onItemClick: (ShortHunt) -> Unit) : RecyclerView.Adapter<HuntListAdapter.HuntViewHolder>() {

    private var items: List<ShortHunt> = emptyList()

    override fun onBindViewHolder(viewHolder: HuntViewHolder, position: Int) {
        val item = items[position]
        viewHolder.bind(item)
        // Recycled holders get a fresh listener on every bind, and the captured item ties the
        // click to the hunt now shown at this position.
        viewHolder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HuntViewHolder {
        val binding = HuntItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return HuntViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    fun submitHunts(newItems: List<ShortHunt>) {
        this.items = newItems
        // The list is swapped without a diff, so every visible row is rebound and no change
        // animations run.
        notifyDataSetChanged()
    }

    class HuntViewHolder(
        private val binding: HuntItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ShortHunt) {
            binding.bindHunt(item)
        }
    }
}
