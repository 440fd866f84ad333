package androidx.constraintlayout.utils.widget

import android.content.Context
import android.util.AttributeSet

/** The app's image filter view (splash background, swipe button), usable as a MotionLayout child. */
class MImageFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageFilterView(context, attrs, defStyleAttr)
