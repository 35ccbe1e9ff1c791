/*
 * Switch row with a title and an optional subtitle, configured from four styled attributes at
 * inflation. A tap anywhere on the row is forwarded to the inner switch through performClick, so a
 * listener set with setOnCheckedChangeListener fires as if the switch itself were tapped.
 * setEnabled keeps the switch's enabled state in step with the row.
 */
package nodes.woopapp.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttrIds
import app.common.setVisibleOrGone
import app.ui.binding.SubtitledSwitchBinding

class SubtitledSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: SubtitledSwitchBinding

    init {
        binding = SubtitledSwitchBinding.inflate(LayoutInflater.from(context), this, true)

        context.theme.obtainStyledAttributes(attrs, AttrIds.SubtitledSwitchView, 0, 0).apply {
            try {
                // indices: 3 title, 2 subtitle, 1 subtitle visible, 0 checked
                binding.tvSwitchTitle.text = getString(3)
                val subTitle = getString(2)
                binding.tvSwitchSubtitle.text = subTitle
                val subtitleVisible =
                    getBoolean(1, true)
                setSubtitleVisible(subtitleVisible)
                // Set before any checked listener can exist, so this initial state never notifies
                // one.
                val checked = getBoolean(0, false)
                binding.smOriginal.isChecked = checked

            } finally {
                recycle()
            }
        }
        setOnClickListener { onRootClick(it) }
    }

    private fun onRootClick(v: View?) {
        // performClick toggles the switch and runs its click handling, unlike setting isChecked
        // directly.
        binding.smOriginal.performClick()
    }

    fun setSubtitleVisible(visible: Boolean) {
        binding.tvSwitchSubtitle.setVisibleOrGone(visible)
    }

    fun setChecked(checked: Boolean) {
        binding.smOriginal.isChecked = checked
    }
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.smOriginal.isEnabled = enabled
    }
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener){
        binding.smOriginal.setOnCheckedChangeListener(listener)
    }
}
