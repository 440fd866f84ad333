package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import lordeno.response.model.Parameters
import group.flowbird.mpp.databinding.TransitContainerTitleParamBinding

/**
 * A titled list of parameter rows with dividers between them; the [BorderDividerStyle] says whether
 * lines also close the list at the top and bottom.
 */
class ContainerTitleParameterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class BorderDividerStyle {
        FULL,
        DIVIDER_WITH_BOTTOM_BORDER,
        NONE
    }

    private val binding = TransitContainerTitleParamBinding.inflate(LayoutInflater.from(context), this, true)

    private var style = ContainerParametersStyle()

    init {
        binding.containerTitleParameter.visibility = View.GONE
        binding.containerLinearLayout.orientation = LinearLayout.VERTICAL
    }

    fun setTitle(title: String?) {
        binding.containerTitleParameter.text = title
        binding.containerTitleParameter.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setFullStyle(style: ContainerParametersStyle) {
        this.style = style
        binding.containerLinearLayout.setPadding(0, style.topPadding, 0, style.bottomPadding)
    }

    /** Shows the pairs read-only, with their confirmation labels. */
    fun setNewListPair(list: List<Pair<Parameters, String?>>) {
        setViews(list.map { pair ->
            ParameterView(context).apply {
                setData(pair, dataReadOnly = true, isConfirmationScreen = true)
            }
        })
    }

    fun setViews(views: List<View>) {
        val container = binding.containerLinearLayout
        container.removeAllViews()
        if (views.isEmpty()) return
        if (style.borderDividerStyle == BorderDividerStyle.FULL) container.addView(divider(CustomDivider.DividerStyle.FULL))
        views.forEachIndexed { index, view ->
            if (index > 0) container.addView(divider(style.dividerStyle))
            container.addView(view)
        }
        if (style.borderDividerStyle != BorderDividerStyle.NONE) container.addView(divider(CustomDivider.DividerStyle.FULL))
    }

    private fun divider(dividerStyle: CustomDivider.DividerStyle) = CustomDivider(context).apply { setStyle(dividerStyle) }
}
