/*
 * Supplies the P-card introduction page to BaseTutorialFragment: a header title, a benefits
 * header, a white P-card logo and five benefit lines. Unlike the other tutorial pages, it
 * overrides logoResId so a logo is set.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class PCardIntroductionFragment : BaseTutorialFragment() {

    override val titleTextResId = R.string.tutorial_pcard_introduction_header_title

    override val tutorialBenefitsHeaderTextResId = R.string.pcard_tutorial_benefits_header

    override var logoResId: Int? = R.drawable.pcard_logo_white

    /**
     * The getter builds a new list on every access, so callers can't change a shared instance.
     */
    override val listOfBenefits: ArrayList<BenefitsData> get() {
        return arrayListOf(
            BenefitsData(
                textResId = R.string.pcard_tutorial_benefit_1
            ),
            BenefitsData(
                textResId = R.string.pcard_tutorial_benefit_2
            ),
            BenefitsData(
                textResId = R.string.pcard_tutorial_benefit_3
            ),
            BenefitsData(
                textResId = R.string.pcard_tutorial_benefit_4
            ),
            BenefitsData(
                textResId = R.string.pcard_tutorial_benefit_5
            )
        )
    }
}
