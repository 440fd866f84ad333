/*
 * Parses the bundled raw resource on the first retrieveUiParams call and copies the parsed fields
 * into a new UiParams. Later calls return that same object.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.manager

import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser
import javax.inject.Inject

/**
 * Serves the white-branding parameters bundled with the app (res/raw/ui_params), parsed once.
 */
class LocalDynamicUiParamsManager @Inject constructor(
    private val context: Context,
    private val parser: UiParamsParser
) : DynamicUiParamsManager {

    /**
     * Kotlin's default lazy is synchronized, and it runs the parse again on the next call if
     * parsing throws.
     */
    private val uiParams by lazy {
        parser.parse(R.raw.ui_params, context).let {
            UiParams(it.colorScheme, it.colorSchemeBools, it.features, it.specificValues, it.specificLists)
        }
    }

    override fun retrieveUiParams(): UiParams = uiParams
}
