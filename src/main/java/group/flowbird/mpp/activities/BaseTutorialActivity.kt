/*
 * Base for AppIntro tutorial screens that exposes branding UI parameters, read through a presenter
 * created lazily on first access.
 */
package group.flowbird.mpp.activities

import com.github.paolorotolo.appintro.AppIntro
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

abstract class BaseTutorialActivity : AppIntro() {

    private val presenter by lazy {
        UiParamsPresenter()
    }

    val uiParams: UiParams
        get() {
            return presenter.uiParams
        }
}
