/*
 * Button view whose label and small icon come from styled attributes, with clicks and text changes
 * routed to the inner main button.
 */
package nodes.woopapp.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttrIds
import app.ui.binding.MainCircleButtonBinding

class MainCircleButton  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle)  {
    private var binding: MainCircleButtonBinding
    init {
        binding= MainCircleButtonBinding.inflate(LayoutInflater.from(context),this)

        context.theme.obtainStyledAttributes(attrs, AttrIds.MainCircleButton, 0, 0).apply {
            try {
                // index 0: button text, index 1: icon
                binding.mainButton.text = getString(0)
                // getDrawable returns null when the attribute is absent, which clears the icon.
                binding.smallButtonIcon.setImageDrawable(getDrawable(1))
            } finally {
                recycle()
            }
        }
    }

    /**
     * Only taps on the main button fire the listener, not taps elsewhere in this layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.mainButton.setOnClickListener(l)
    }

    fun setText(resId:Int){
        binding.mainButton.setText(resId)
    }

}
