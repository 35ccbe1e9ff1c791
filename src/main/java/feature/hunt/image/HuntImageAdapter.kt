/*
 * Grid adapter for image URLs: each row inflates an item binding, passes its URL to loadImage, and
 * reports a tap by calling onItemClick with that URL. updateItems replaces the whole list at once.
 */
package feature.hunt.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.loadImage
import app.ui.binding.ItemSelectImageBinding

class HuntImageAdapter(
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<HuntImageAdapter.ImageViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until updateItems is called.
     */
    private var items: List<String> = emptyList()

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is set again on every bind, so a recycled view reports its current URL
        // rather than an earlier one.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemSelectImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    fun updateItems(items: List<String>) {
        this.items = items
        // The whole list is swapped, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class ImageViewHolder(
        private val binding: ItemSelectImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.root.loadImage(item)
        }
    }
}
