/*
 * Layout showing a title and subtitle read from styled attributes at inflation, which setTitle and
 * setSubtitle can later replace with string resources.
 */
package nodes.woopapp.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttrIds
import app.ui.binding.EmptyItemsBinding

class EmptyItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle)  {
    private var binding: EmptyItemsBinding
    init {
        binding= EmptyItemsBinding.inflate(LayoutInflater.from(context),this)
        val ta = context.obtainStyledAttributes(
            attrs, AttrIds.EmptyMyItemsView, 0,0
        )
            // index 1: title, index 0: subtitle
            binding.titleText.text=ta.getString(1)
            // A missing attribute yields null, which leaves the text empty.
            binding.subtitleText.text=ta.getString(0)


        // Recycling returns the typed array to the shared pool, so it must not be read after this
        // call.
        ta.recycle()
    }

    fun setTitle(stringRes: Int){
        binding.titleText.setText(stringRes)
    }

    fun setSubtitle(stringRes: Int) {
        binding.subtitleText.setText(stringRes)
    }
}
