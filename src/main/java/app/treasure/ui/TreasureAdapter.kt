/*
 * Shows each treasure of a hunt as a row in a drag-and-swipe list. The list library calls
 * getViewHolder to wrap each row view in a TaskItemBinding holder, then onBindViewHolder, which
 * wires the row click to the onClick callback and passes the item to bindTreasure to fill the
 * views. The treasure icon serves as the drag handle.
 */
package app.treasure.ui

import android.view.View
import android.widget.ImageView
import app.common.loadTaskImage
import app.common.hide
import app.common.show
import app.ui.binding.TaskItemBinding
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import nodes.woopapp.R
import nodes.woopapp.domain.model.hunt.Treasure

class TreasureAdapter(
    dataSet: List<Treasure>,
    val onClick: (position: Int) -> Unit
) : DragDropSwipeAdapter<Treasure, TreasureAdapter.TreasureViewHolder>(dataSet) {

    override fun onBindViewHolder(item: Treasure, holder: TreasureViewHolder, position: Int) {
        holder.binding.root.setOnClickListener {
            // Reports the position given at bind time, which the caller uses as an index into its
            // own treasure list.
            onClick.invoke(position)
        }
        holder.bindTreasure(item)
    }

    override fun getViewHolder(itemView: View): TreasureViewHolder {
        val binding = TaskItemBinding.bind(itemView)
        return TreasureViewHolder(binding)
    }

    override fun getViewToTouchToStartDraggingItem(item: Treasure, viewHolder: TreasureViewHolder, position: Int): ImageView {
        return viewHolder.binding.ivTreasureIcon
    }

    class TreasureViewHolder(internal val binding: TaskItemBinding) : DragDropSwipeAdapter.ViewHolder(binding.root) {
        fun bindTreasure(item: Treasure) = with(binding) {
            val ctx = root.context

            val task = item.task
            // A treasure with a task shows the task image, its question and the with-task icon;
            // without a task the image is hidden, and a no-task label and icon are shown instead.
            if (task != null) {
                with(ivTaskImage) {
                    show()
                    loadTaskImage(task.imageUrl)
                }
                tvTasksQuestion.text = task.question
                ivTaskImage.show()
                ivTreasureIcon.setImageResource(R.drawable.ic_treasure_with_task)
            } else {
                ivTaskImage.hide()
                tvTasksQuestion.setText(R.string.label_no_task)
                ivTreasureIcon.setImageResource(R.drawable.ic_treasure_without_task)
            }

            // For index 3 the label reads the post string, a space and then 3, while the number
            // badge shows 3 alone.
            tvTaskIdLabel.text = ctx.getString(R.string.label_post) + " " + item.index
            tvTreasureNumber.text = item.index.toString()
        }
    }
}
