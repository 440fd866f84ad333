/*
 * Injects itself from the application's root component when built, then asks the injected manager
 * for the brand parameters on each read.
 */
package group.flowbird.mpp.whitebranding.ui.common

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/** Gives views and helpers outside an activity the brand's current [UiParams]. */
class UiParamsPresenter @Inject constructor() {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    init {
        ApplicationParkeon.getRootComponent()?.inject(this)
    }

    /**
     * Renamed for Java so the property getter does not clash with getUiParams.
     */
    @get:JvmName("uiParamsValue")
    val uiParams: UiParams
        get() = dynamicUiParamsManager.retrieveUiParams()

    fun getUiParams(): UiParams = uiParams
}
