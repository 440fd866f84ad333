/*
 * Supplies the parking tutorial page: no title, a benefits header, and six benefit lines.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class ParkingFragment : BaseTutorialFragment() {

    override val titleTextResId: Int? = null

    override val tutorialBenefitsHeaderTextResId = R.string.parking_tutorial_benefits_header

    override val listOfBenefits: ArrayList<BenefitsData> get() {
        return arrayListOf(
            BenefitsData(textResId = R.string.parking_tutorial_benefit_1),
            BenefitsData(textResId = R.string.parking_tutorial_benefit_2),
            BenefitsData(textResId = R.string.parking_tutorial_benefit_3),
            BenefitsData(textResId = R.string.parking_tutorial_benefit_4, isSubTitle = true),
            BenefitsData(textResId = R.string.parking_tutorial_benefit_5),
            BenefitsData(textResId = R.string.parking_tutorial_benefit_6)
        )
    }
}
