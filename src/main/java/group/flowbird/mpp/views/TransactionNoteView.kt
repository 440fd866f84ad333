package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.views.viewFields.DetailField

/**
 * Detail row of a transaction's note: the note (or its label) with an add/edit action on the
 * right.
 */
class TransactionNoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DetailField(context, attrs, defStyleAttr) {

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        setActionView(TextView(context).apply {
            if (!isInEditMode) setTextColor(dynamicUiParamsManager.retrieveUiParams().textActionColor)
        })
    }

    companion object {
        /** Hands a note published for the current transaction to [callback]. */
        @JvmStatic
        fun onNoteEmitted(note: Any?, callback: (Any?) -> Unit) {
            callback(note)
        }
    }
}
