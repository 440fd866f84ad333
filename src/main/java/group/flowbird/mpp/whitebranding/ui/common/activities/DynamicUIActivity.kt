/*
 * Base activity holding an injected parameters manager and font manager. Nothing here injects
 * them, so they must be filled before uiParams or fontManager is read.
 */
package group.flowbird.mpp.whitebranding.ui.common.activities

import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/**
 * Root of the app's activities: holds the white-label parameters and the font provider.
 */
abstract class DynamicUIActivity : AppCompatActivity() {
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    /**
     * Renamed for Java because its default getter name would clash with getUiParams.
     */
    @get:JvmName("uiParamsValue")
    val uiParams: UiParams
        get() = dynamicUiParamsManager.retrieveUiParams()

    fun getUiParams(): UiParams = uiParams
}
