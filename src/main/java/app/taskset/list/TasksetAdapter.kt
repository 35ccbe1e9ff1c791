/*
 * Holds a growing list of tasksets for a RecyclerView: addItems appends pages and notifies only
 * the inserted range, clearItems empties the list with a full refresh, and each bound row forwards
 * clicks to onItemClick with its taskset.
 */
package app.taskset.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.bindTaskset
import app.ui.binding.ItemTasksetBinding
import nodes.woopapp.domain.model.Taskset

class TasksetAdapter(
    private val onItemClick: (Taskset) -> Unit
) : RecyclerView.Adapter<TasksetAdapter.TasksetViewHolder>() {

    private val items: MutableList<Taskset> = mutableListOf()

    fun addItems(moreItems: List<Taskset>) {
        val startPos = items.size
        items.addAll(moreItems)
        // The inserted range starts at the old size, so adding 5 items to 10 notifies positions 10
        // to 14.
        notifyItemRangeInserted(startPos, moreItems.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        // Every row goes at once, so the whole list is redrawn instead of a removed range being
        // reported.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TasksetViewHolder {
        val binding = ItemTasksetBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return TasksetViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: TasksetViewHolder, position: Int) = with(viewHolder) {
        val taskset = items[position]
        viewHolder.bind(taskset)
        // The listener is set on every bind, so a recycled view reports the taskset now at its
        // position rather than the one it showed before.
        itemView.setOnClickListener {
            onItemClick(taskset)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class TasksetViewHolder(private val binding: ItemTasksetBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Taskset) = binding.bindTaskset(item, highlightVip = true)
    }
}
