package ui.base

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.g_2
import f0.a_2

class DrawableDividerDecoration(context: Context, @DrawableRes val dividerResId: Int) :
	g_2(context, LinearLayoutManager.VERTICAL) {
	init {
		// !! throws NullPointerException when no drawable loads for dividerResId.
		val drawable = a_2.f(context, dividerResId)!!
		n(drawable)
	}
}
