/*
 * Drag-and-swipe list adapter for tasks: each row shows a numbered label, the task image and the
 * question, and a tap anywhere on the row passes its task to onClick.
 */
package details

import android.view.View
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import app.common.loadTaskImage
import app.ui.binding.ItemTaskBinding
import nodes.woopapp.R
import nodes.woopapp.domain.model.Task

class TaskListAdapter(
    dataSet: List<Task> = listOf(),
    val onClick: (Task) -> Unit,
) : DragDropSwipeAdapter<Task, TaskListAdapter.TaskViewHolder>(dataSet) {

    override fun getViewHolder(itemView: View): TaskViewHolder =
        TaskViewHolder(ItemTaskBinding.bind(itemView))

    /**
     * Dragging can start only from the row's dragTarget view.
     */
    override fun getViewToTouchToStartDraggingItem(item: Task, viewHolder: TaskViewHolder, position: Int): View =
        viewHolder.binding.dragTarget

    override fun onBindViewHolder(item: Task, viewHolder: TaskViewHolder, position: Int) {
        // The listener is set again on every bind, so a recycled row reports its current task.
        viewHolder.binding.root.setOnClickListener {
            onClick(item)
        }
        // Labels are 1-based: the item at position 0 shows the post label followed by 1.
        viewHolder.bind(item, position + 1)
    }

    class TaskViewHolder(
        internal val binding: ItemTaskBinding
    ) : DragDropSwipeAdapter.ViewHolder(binding.root) {

        fun bind(item: Task, position: Int) = with(binding) {
            tvTaskIdLabel.text = root.context.getString(R.string.label_post) + " $position"
            ivTaskImage.loadTaskImage(item.imageUrl)
            tvTasksQuestion.text = item.question
        }
    }
}
