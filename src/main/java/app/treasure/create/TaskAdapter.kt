package app.treasure.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.loadTaskImage
import nodes.woopapp.R
import app.ui.binding.ItemTaskBinding
import nodes.woopapp.domain.model.Task

/**
 * RecyclerView Adapter used to show tasks of
 * a taskset, when user clicks on any task item,
 * selection will be updated in the parent
 * TreasureCreateViewModel
 */
class TaskAdapter(
        val onClick: (Task) -> Unit
) :
        RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    private var tasks = emptyList<Task>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = ItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val taskItem = tasks[position]
        // Set again on every bind, so a recycled holder reports the task it now shows.
        holder.binding.root.setOnClickListener { onClick(taskItem) }
        // The label is 1-based, so the first row reads as post 1.
        holder.bind(taskItem, position + 1)
    }

    fun submitList(newItems: List<Task>) {
        tasks = newItems
        // There is no diffing, so every row is rebound on each submit.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tasks.size

    /**
     * TaskViewHolder to provide view binding along the view
     * provides wrapper functional method to bind the view
     */
    class TaskViewHolder(val binding: ItemTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Task, position: Int) {
            binding.tvTaskIdLabel.text =
                    "${binding.root.context.getString(R.string.label_post)} $position"
            binding.ivTaskImage.loadTaskImage(item.imageUrl)
            binding.tvTasksQuestion.text = item.question
        }
    }
}
