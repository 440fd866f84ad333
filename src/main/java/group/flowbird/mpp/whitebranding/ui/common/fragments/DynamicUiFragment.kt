package group.flowbird.mpp.whitebranding.ui.common.fragments

import androidx.fragment.app.Fragment
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/**
 * Fragment styled with the white-label parameters of its host activity.
 */
abstract class DynamicUiFragment : Fragment() {

    /** Marks a screen drawn under a transparent status bar. */
    interface TransparentStatusBar

    @Inject
    lateinit var fontManager: FontManager

    val uiParams: UiParams
        get() = (requireActivity() as DynamicUIActivity).uiParams

    override fun onResume() {
        super.onResume()
        (activity as? AbstractActivity)?.setStatusBarTransparency(this is TransparentStatusBar)
    }
}
