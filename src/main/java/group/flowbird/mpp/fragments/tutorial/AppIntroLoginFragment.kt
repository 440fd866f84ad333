/*
 * Shows three intro bullets under a benefits header with the default logo; the null title and
 * unset external text leave the title and external button hidden.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class AppIntroLoginFragment : BaseTutorialFragment() {
    override val listOfBenefits: ArrayList<BenefitsData>
        get() = arrayListOf(
            BenefitsData(textResId = R.string.txtNewAppIntro1),
            BenefitsData(textResId = R.string.txtNewAppIntro2),
            BenefitsData(textResId = R.string.txtNewAppIntro3)
        )
    override val tutorialBenefitsHeaderTextResId: Int?
        get() = R.string.txtNewAppIntroHeader
    override val titleTextResId: Int?
        get() = null
}
