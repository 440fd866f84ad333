package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import group.flowbird.mpp.databinding.CustomDividerBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter

/** A one-pixel line between parameter rows, inset as its [DividerStyle] says. */
class CustomDivider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    enum class DividerStyle {
        FULL,
        ALIGN_RIGHT,
        ALIGN_CENTER
    }

    private val binding = CustomDividerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStyle(style: DividerStyle) {
        val inset = (16 * resources.displayMetrics.density).toInt()
        val params = LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, resources.displayMetrics.density.toInt()))
        when (style) {
            DividerStyle.FULL -> Unit
            DividerStyle.ALIGN_RIGHT -> params.leftMargin = inset
            DividerStyle.ALIGN_CENTER -> params.setMargins(inset, 0, inset, 0)
        }
        binding.dividerView.layoutParams = params
        binding.dividerView.setBackgroundColor(UiParamsPresenter().uiParams.black50)
    }
}
