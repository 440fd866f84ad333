/*
 * Lays out a check box and an info icon in one vertically centred row, and copies the layout's
 * android:text onto the box.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MCheckBox

/** A check box with an info button beside it; the box takes the layout's `android:text`. */
class InfoCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val checkBox = MCheckBox(context)
    val infoIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Reads android:text, which sits at index 0 of this one-entry array. Without that
        // attribute the box text is null.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            checkBox.text = getText(0)
            recycle()
        }
        infoIcon.setImageResource(R.drawable.ic_info)
        // Width 0 with weight 1 makes the box fill all the space the icon leaves.
        addView(checkBox, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(infoIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
