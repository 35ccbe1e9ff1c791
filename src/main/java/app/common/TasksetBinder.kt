/*
 * Fills a taskset list item with the title, author, task count, VIP badge and background, rounded
 * image, and a row of tag chips. The chips are added on the next global layout, once the row's
 * width is known, and only as many as fit.
 */
package app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import app.ui.binding.ItemTasksetBinding
import app.ui.binding.TagItemBinding

import nodes.woopapp.R
import nodes.woopapp.domain.model.Taskset

fun ItemTasksetBinding.bindTaskset(item: Taskset, showArrow: Boolean = false, highlightVip: Boolean = false) {
    val context = root.context
    val inflater = LayoutInflater.from(context)

    // Set taskset name, number of tasks and author info
    tvTaskSetName.text = item.title
    tvTaskSetAuthor.text = item.author.name
    tvTasksNumber.text = item.tasks.size.toString() + " " + context.getString(R.string.label_posts)
    // INVISIBLE rather than GONE keeps the badge's space, so the row layout is the same for VIP
    // and non-VIP authors.
    ivVipAuthor.visibility = if (item.author.isVip) View.VISIBLE else View.INVISIBLE

    // highlight the background of VIP authors, if requested
    if (highlightVip && item.author.isVip) {
        root.setBackgroundResource(R.drawable.drawable_vip_background)
    } else {
        // The background is cleared explicitly, so a view that was bound earlier to a highlighted
        // item doesn't keep the highlight.
        root.background = null
    }

    // set taskset image
    ivTaskSetImage.loadRoundedTasksetImage(item.image)

    // add tags
    val tags = item.tags
    llTaskSetTags.addTagChips(tags, inflater)

    // show arrow if needed
    if (showArrow) {
        ivArrow.show()
    }
}

fun LinearLayout.addTagChips(tags: List<String>, inflater: LayoutInflater) {
    // Clears the row at once when there are no tags; the layout listener then adds nothing.
    if (tags.isEmpty()) {
        removeAllViews()
    }
    val layoutObserver: ViewTreeObserver = viewTreeObserver
    if (layoutObserver.isAlive) {
        layoutObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so each bind fills the row only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                removeAllViews()

                // add tags
                var remainingSpace = width

                tags.indices.forEach {
                    val tagView = TagItemBinding.inflate(inflater)
                    tagView.tagLabel.text = tags[it]
                    val size = tagView.root.measureSize()
                    // Chips are added in order until one does not fit. For example, with a width
                    // of 300 and chips of 120, 120 and 80, two are added and it stops at the
                    // third, because 60 is not greater than 80.
                    if (remainingSpace > size.first) {
                        addView(tagView.root)
                        remainingSpace -= size.first
                    } else {
                        // no more space, quit adding tag chips
                        return
                    }
                }
            }
        })
    }
}
