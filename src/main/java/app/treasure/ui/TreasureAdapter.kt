package app.treasure.ui

import android.view.View
import android.widget.ImageView
import app.common.ImageLoader
import app.common.hide
import app.common.show
import app.ui.binding.TaskItemBinding
import j2.c_2
import nodes.woopapp.R
import nodes.woopapp.domain.model.hunt.Treasure

class TreasureAdapter(
    dataSet: List<Treasure>,
    val onClick: (position: Int) -> Unit
) : c_2<Treasure, TreasureAdapter.TreasureViewHolder>(dataSet) {

    override fun bindViewHolder(item: Treasure, holder: TreasureViewHolder, position: Int) {
        holder.binding.root.setOnClickListener {
            // The position is captured when the holder is bound, not read again at click time.
            onClick.invoke(position)
        }
        holder.bindTreasure(item)
    }

    override fun createViewHolder(itemView: View): TreasureViewHolder {
        val binding = TaskItemBinding.bind(itemView)
        return TreasureViewHolder(binding)
    }

    override fun getSharedImageView(item: Treasure, viewHolder: TreasureViewHolder, position: Int): ImageView {
        return viewHolder.binding.treasureIcon
    }

    class TreasureViewHolder(internal val binding: TaskItemBinding) : c_2.a_2(binding.root) {
        fun bindTreasure(item: Treasure) = with(binding) {
            val ctx = root.context

            val task = item.task
            // Both branches set the image visibility, question text and icon, so a reused holder
            // keeps nothing from an earlier item.
            if (task != null) {
                with(taskImage) {
                    show()
                    ImageLoader.load(this, task.imageUrl)
                }
                taskQuestion.text = task.question
                taskImage.show()
                treasureIcon.setImageResource(R.drawable.ic_treasure_with_task)
            } else {
                taskImage.hide()
                taskQuestion.setText(R.string.label_no_task)
                treasureIcon.setImageResource(R.drawable.ic_treasure_without_task)
            }

            // The item index is appended after a space, e.g. index 3 adds " 3" to the label.
            taskIdLabel.text = ctx.getString(R.string.label_post) + " " + item.index
            treasureNumber.text = item.index.toString()
        }
    }
}
