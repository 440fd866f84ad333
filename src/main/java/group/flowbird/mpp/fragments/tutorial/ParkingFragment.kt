package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class ParkingFragment : BaseTutorialFragment() {

    /**
     * No title; only the benefits header is set.
     */
    override val titleTextResId: Int? = null

    override val tutorialBenefitsHeaderTextResId = R.string.parking_tutorial_benefits_header

    override fun getListOfBenefits(): ArrayList<BenefitsData> {
        return arrayListOf(
            BenefitsData(resId = R.string.parking_tutorial_benefit_1),
            BenefitsData(resId = R.string.parking_tutorial_benefit_2),
            BenefitsData(resId = R.string.parking_tutorial_benefit_3),
            BenefitsData(resId = R.string.parking_tutorial_benefit_4, isSuperScript = true),
            BenefitsData(resId = R.string.parking_tutorial_benefit_5),
            BenefitsData(resId = R.string.parking_tutorial_benefit_6)
        )
    }
}
