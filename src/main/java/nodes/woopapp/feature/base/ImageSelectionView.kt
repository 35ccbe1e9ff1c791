/*
 * Image tile with a label, an image loaded from a URL in square or circular form, and a progress
 * bar toggled between visible and gone. The label comes from the first styled attribute, and click
 * listeners go to the binding root rather than to this view itself.
 */
package nodes.woopapp.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttrIds
import app.common.loadImage
import app.common.loadImageCircular
import app.common.setVisibleOrGone
import app.ui.binding.ImageSelectionItemBinding

class ImageSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout to this view during construction, and the binding
     * exists before the init block reads attributes into it.
     */
    private var binding =
        ImageSelectionItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, AttrIds.ImageSelectionView, 0, 0).apply {
            try {
                // index 0: label text
                binding.label.text = getString(0)
            } finally {
                recycle()
            }
        }
    }

    fun loadImage(imageUrl: String) = binding.image.loadImage(imageUrl)

    fun loadImageCircular(imageUrl: String) = binding.image.loadImageCircular(imageUrl)

    fun setProgressVisible(visible: Boolean) = binding.progressBar.setVisibleOrGone(visible)


    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }
}
