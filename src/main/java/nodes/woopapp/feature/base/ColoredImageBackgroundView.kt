/*
 * Layout that inflates an image view and sets its picture from the first styled attribute of its
 * declared attribute set; setBackgroundImageResource can change the picture later.
 */
package nodes.woopapp.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttrIds
import app.ui.binding.ImageWithColorBinding
import nodes.woopapp.R

class ColoredImageBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle)  {
    private var binding: ImageWithColorBinding
    init {
        binding= ImageWithColorBinding.inflate(LayoutInflater.from(context),this)
        val ta = context.obtainStyledAttributes(
            attrs, AttrIds.ColoredImageBackgroundView, 0,0
        )
        val image=ta.getResourceId(0,-1)
        // -1 is the default passed to getResourceId above, so it means no image attribute was
        // given; only the layout editor preview then falls back to a bundled drawable.
        if (image!=-1) {
            setBackgroundImageResource(image)
        }else {
            if (isInEditMode)
                setBackgroundImageResource(R.drawable.spring01)
        }
        ta.recycle()
    }

    fun setBackgroundImageResource(image: Int) {
        binding.background.setImageResource(image)
    }
}
