/*
 * Vertical RecyclerView divider decoration whose divider is drawn with a drawable loaded from a
 * resource id when constructed.
 */
package ui.base

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

class DrawableDividerDecoration(context: Context, @DrawableRes val dividerResId: Int) :
	DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
	init {
		// The !! throws if the resource yields no drawable.
		val drawable = ContextCompat.getDrawable(context, dividerResId)!!
		setDrawable(drawable)
	}
}
