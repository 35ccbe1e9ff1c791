/*
 * Fills one hunt list row's views from a ShortHunt, formatting distance and duration and loading
 * its image through loadImage.
 */
package app.common

import android.view.View
import app.format.formatDistance
import app.format.formatDuration
import app.ui.binding.HuntItemBinding
import nodes.woopapp.domain.model.hunt.ShortHunt

fun HuntItemBinding.bindHunt(hunt: ShortHunt) {
    tvHuntTitle.text = hunt.title
    tvHuntAuthor.text = hunt.author.name
    ivVipAuthor.visibility = if (hunt.author.isVip) View.VISIBLE else View.INVISIBLE
    // A negative distance counts as unknown and leaves the text empty.
    tvHuntDistance.text = if (hunt.distance < 0) "" else formatDistance(hunt.distance, root.resources)
    tvHuntDuration.text = formatDuration(hunt.duration)
    ivHuntImage.loadImage(hunt.imageUrl)
}
