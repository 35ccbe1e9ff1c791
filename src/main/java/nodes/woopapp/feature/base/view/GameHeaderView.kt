/*
 * Header bar for a game screen that inflates its layout into itself, paints a fixed background and
 * reads an initial subtitle from XML attributes. Callers then set the title and subtitle, wire a
 * click handler to the leave area, and can switch that area to a stop-hunt icon and label.
 */
package nodes.woopapp.feature.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import nodes.woopapp.R
import app.ui.binding.GameHeaderBinding

class GameHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = GameHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.color.greyAlabaster)

        context.obtainStyledAttributes(attrs, R.styleable.GameHeaderView).run {
            // The first styleable attribute holds the initial subtitle
            binding.subtitleText.text = getString(0)
            // Recycle only after the subtitle is read. If the attribute is not set, getString
            // returns null and the subtitle starts empty.
            recycle()
        }
    }

    fun showStopHuntButton() {
        binding.leaveButton.setImageResource(R.drawable.ic_close_pink)
        binding.leaveText.setText(R.string.button_stop_hunt)
    }

    fun setHuntTitle(title: String) {
        binding.huntTitle.text = title
    }

    fun setLeaveHuntClickListener(onClick: () -> Unit) {
        binding.leaveContainer.setOnClickListener {
            onClick.invoke()
        }
    }

    fun setSubtitle(subtitle: String) {
        binding.subtitleText.text = subtitle
    }
}
