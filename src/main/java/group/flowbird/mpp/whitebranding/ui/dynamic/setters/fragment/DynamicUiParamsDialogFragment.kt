package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.Context
import androidx.fragment.app.DialogFragment
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import javax.inject.Inject

/** A dialog fragment in the brand's colours, with analytics. */
abstract class DynamicUiParamsDialogFragment : DialogFragment() {

    @Inject
    lateinit var faTrackManager: FATrackManager

    val uiParamsPresenter: UiParamsPresenter by lazy { UiParamsPresenter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ApplicationParkeon.getRootComponent()?.inject(this)
    }
}
