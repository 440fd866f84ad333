package group.flowbird.mpp.translation.model

import android.content.Context
import android.util.AttributeSet

/**
 * Translated, white-label edit text used in layouts and as base of the picker fields.
 */
open class MEditText : BaseAppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
