package group.flowbird.mpp.views.circlePicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The time dial of the purchase screen, with the chosen duration written in its centre. */
class CircularTariffLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val progressView = CircularProgressView(context)
    private val centerText = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(progressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(centerText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setCenterText(text: CharSequence?) {
        centerText.text = text
    }
}
