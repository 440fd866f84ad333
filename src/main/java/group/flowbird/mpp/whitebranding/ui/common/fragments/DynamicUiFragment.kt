package group.flowbird.mpp.whitebranding.ui.common.fragments

import androidx.fragment.app.Fragment
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/**
 * Fragment styled with the app's white-label parameters.
 */
abstract class DynamicUiFragment : Fragment() {

    /** Marks a screen drawn under a transparent status bar. */
    interface TransparentStatusBar

    @Inject
    lateinit var fontManager: FontManager

    // Usable from construction on: subclasses read it in their property initializers.
    private val uiParamsPresenter = UiParamsPresenter()

    val uiParams: UiParams
        get() = uiParamsPresenter.uiParams

    override fun onResume() {
        super.onResume()
        (activity as? AbstractActivity)?.setStatusBarTransparency(this is TransparentStatusBar)
    }
}
