package group.flowbird.mpp.fragments.tutorial

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R
import java.util.Locale

class ContinueToRegistrationFragment : BaseTutorialFragment() {
    override val externalTextResId = R.string.txtNewAppIntroLink
    /**
     * A stored list, not a getter, so the removal below persists.
     */
    override val listOfBenefits: ArrayList<BenefitsData> = arrayListOf(
        BenefitsData(textResId = R.string.txtNewAppIntroBenefitRegistration),
        BenefitsData(textResId = R.string.txtNewAppIntroBenefitVehicle)
    )
    override var logoResId: Int? = R.drawable.mpp_logo_icon
    override val tutorialBenefitsHeaderTextResId = R.string.txtNewAppIntroBenefitHeader
    override val titleTextResId = R.string.txtNewAppIntroTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Matches a German device language by its language code "de". It must run before
        // super, which builds the rows from this list.
        if (Locale.getDefault().language == "de") {
            // Removal relies on data class equality, with isSubTitle defaulting to false.
            listOfBenefits.remove(BenefitsData(textResId = R.string.txtNewAppIntroBenefitVehicle))
        }
        super.onViewCreated(view, savedInstanceState)
        initOnRootClickFinish()
    }
}
