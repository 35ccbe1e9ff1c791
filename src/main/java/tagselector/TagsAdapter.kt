/*
 * Renders one row per category, each a chip group of checkable tags, and keeps one set of checked
 * tag names across all rows. Chip listeners call back into the adapter. The adapter accepts a
 * check only if the limit is off or fewer than ten tags are checked. Otherwise it calls
 * onTagsLimitReached, and the chip is switched back off. Call setCheckedTags before setItems,
 * because only setItems triggers a rebind.
 */
package tagselector

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterTagChipBinding
import app.ui.binding.SelectTagItemBinding

class TagsAdapter(
    private val onTagsLimitReached: () -> Unit
) : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {

    private var items: List<CategoryContainer> = emptyList()

    /**
     * A set, so checking the same tag twice stores it once, and getCheckedTags returns tags in the
     * order they were first checked.
     */
    private val checkedTags = mutableSetOf<String>()

    var limitEnabled = false

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<CategoryContainer>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getCheckedTags(): List<String> {
        return checkedTags.toList()
    }

    /**
     * Does not notify the adapter, so chips already on screen keep their state until the next
     * bind.
     */
    fun setCheckedTags(tags: List<String>) {
        this.checkedTags.clear()
        this.checkedTags.addAll(tags)
    }

    private fun addTag(tag: String) {
        // Tags absent from every loaded category are ignored, so a check before setItems records
        // nothing.
        val tagItem = items.flatMap { it.tags }.find { it == tag } ?: return
        checkedTags.add(tagItem)
    }

    private fun onItemChecked(tag: String) = when {
        !limitEnabled -> {
            addTag(tag)
            true
        }
        // The ten counts tags across all categories; with ten checked, the eleventh is refused.
        checkedTags.size < 10 -> {
            addTag(tag)
            true
        }
        else -> {
            onTagsLimitReached.invoke()
            false
        }
    }

    private fun onItemUnchecked(tag: String) {
        checkedTags.removeAll { it == tag }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = TagViewHolder(
        SelectTagItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
    )

    override fun onBindViewHolder(viewHolder: TagViewHolder, position: Int) {
        val item = items[position]

        // Passes a snapshot copy, so the chips reflect the checked set as it stood at bind time.
        viewHolder.bind(item, checkedTags.toList(), ::onItemChecked, ::onItemUnchecked)
    }

    override fun getItemCount() = items.size

    class TagViewHolder(val binding: SelectTagItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: CategoryContainer,
            checkedItems: List<String>,
            onItemChecked: (String) -> Boolean,
            onItemUnchecked: (String) -> Unit
        ) {
            binding.categoryTitle.text = item.title
            // A recycled holder may still carry another category's chips, so the group is rebuilt
            // on every bind.
            binding.tagsGroup.removeAllViews()

            item.tags.forEach { tag ->
                binding.tagsGroup.addView(
                    FilterTagChipBinding.inflate(LayoutInflater.from(binding.root.context)).root.apply {
                        text = tag
                        isCloseIconVisible = false
                        isCheckable = true

                        // Set before the listener is attached, so restoring a checked chip neither
                        // runs onItemChecked nor counts against the limit.
                        if (checkedItems.contains(tag)) {
                            isChecked = true
                        }

                        // A rejected check (tag limit reached) is reverted right away
                        setOnCheckedChangeListener { view, isChecked ->
                            if (isChecked) {
                                view.isChecked = onItemChecked.invoke(tag)
                            } else {
                                onItemUnchecked.invoke(tag)
                            }
                        }
                    })
            }
        }
    }

}
