/*
 * Supplies the UiParams that styled views and activities read on demand.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.manager

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

interface DynamicUiParamsManager {
    fun retrieveUiParams(): UiParams
}
