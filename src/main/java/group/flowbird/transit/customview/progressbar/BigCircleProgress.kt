/*
 * Extends the shared circle setup with an info label, which is looked up only after the parent has
 * inflated the big circle layout into the same root view.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.ViewGroup
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.R

class BigCircleProgress : CommonCircleInit(R.layout.progess_big_circle) {

    override var infoText: MTextView? = null
        private set

    override fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams) {
        super.inflate(context, rootView, uiParams)
        infoText = rootView.findViewById(R.id.infoProgress)
    }
}
