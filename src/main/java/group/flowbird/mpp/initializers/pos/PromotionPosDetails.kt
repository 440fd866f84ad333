/*
 * Adds promotion tracking to the on-street POS header. It reuses the header view built by
 * OnStreetPosDetails and, when that view contains an accountImageView, logs a promotion-tap
 * analytics event labelled with Flowbird locations each time the image is tapped.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

class PromotionPosDetails : OnStreetPosDetails() {

    /**
     * Must be injected before the header image is tapped; reading this lateinit property earlier
     * throws.
     */
    @Inject
    lateinit var faTrackManager: FATrackManager

    override fun getHeaderView(context: Context, pos: Pos?, uiParams: UiParams): View =
        super.getHeaderView(context, pos, uiParams).apply {
            // Replaces any click listener the inherited header set on this image; if the header
            // has no such view, it is returned unchanged.
            findViewById<AppCompatImageView>(R.id.accountImageView)
                ?.setOnClickListener {
                    faTrackManager.trackEvent(
                        nameKey = context.getString(R.string.fa_action_tap_promotion),
                        bundle = Bundle().apply {
                            putString(
                                context.getString(R.string.fa_extra_label),
                                context.getString(R.string.fa_label_flowbird_locations)
                            )
                        }
                    )
                }
        }
}
