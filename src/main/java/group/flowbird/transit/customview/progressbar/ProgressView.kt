package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** The look of a [ProgressBarWithText]: it inflates its views into the bar's root. */
interface ProgressView {
    val progressBar: ProgressBar?
    val progressText: MTextView?
    val infoText: MTextView? get() = null

    fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams)
}
