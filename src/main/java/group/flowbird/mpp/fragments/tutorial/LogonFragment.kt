/*
 * Shows two bullet lines under a benefits header with the default logo; the null title hides the
 * title text.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class LogonFragment : BaseTutorialFragment() {
    override val titleTextResId: Int?
        get() = null
    override val listOfBenefits: ArrayList<BenefitsData>
        get() = arrayListOf(
            BenefitsData(textResId = R.string.txtLogonLine1),
            BenefitsData(textResId = R.string.txtLogonLine2))
    override val tutorialBenefitsHeaderTextResId = R.string.txtLogonLine3
}
