/*
 * Builds page-indicator dots as ImageViews holding oval GradientDrawables, then recolours them in
 * place when the page changes. The views from getIndicators are the ones selectIndicator must
 * later receive.
 */
package group.flowbird.mpp.initializers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt

/** The row of dots under a swiped gallery or tutorial: one per page, the current one coloured. */
object SwipeIndicatorInitializer {

    private const val DOT_SIZE_DP = 8
    private const val DOT_MARGIN_DP = 4

    fun getIndicators(context: Context, @ColorInt color: Int, count: Int): List<ImageView> {
        val density = context.resources.displayMetrics.density
        // Converts dp to px, truncated: at density 2.75 an 8 dp dot is 22 px and a 4 dp margin is
        // 11 px.
        val size = (DOT_SIZE_DP * density).toInt()
        val margin = (DOT_MARGIN_DP * density).toInt()
        return List(count) {
            ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) }
                setImageDrawable(GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(color)
                })
            }
        }
    }

    /**
     * Views whose drawable is not a GradientDrawable are skipped, and a selected index out of
     * range leaves every dot in color.
     */
    fun selectIndicator(indicators: List<ImageView>, @ColorInt selectedColor: Int, @ColorInt color: Int, selected: Int) {
        indicators.forEachIndexed { index, indicator ->
            (indicator.drawable as? GradientDrawable)?.setColor(if (index == selected) selectedColor else color)
        }
    }
}
