/*
 * Shows a title above a benefits header with three bullets, using the base class's default logo;
 * no external text is set, so the external button stays hidden.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class AppIntroductionFragment : BaseTutorialFragment() {
    override val listOfBenefits: ArrayList<BenefitsData>
        get() = arrayListOf(
            BenefitsData(textResId = R.string.txtAppIntroductionBenefitManage),
            BenefitsData(textResId = R.string.txtAppIntroductionBenefitSelect),
            BenefitsData(textResId = R.string.txtAppIntroductionBenefitExtend)
        )
    override val tutorialBenefitsHeaderTextResId = R.string.txtAppIntroductionLbl
    override val titleTextResId = R.string.txtAppIntroLine5
}
