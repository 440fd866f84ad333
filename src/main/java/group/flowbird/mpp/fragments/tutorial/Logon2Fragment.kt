/*
 * Shows only a title, since the empty benefits list hides the benefits section. After the base
 * setup, a tap anywhere on the page finishes the host activity with RESULT_OK.
 */
package group.flowbird.mpp.fragments.tutorial

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R

class Logon2Fragment : BaseTutorialFragment() {
    override val listOfBenefits: ArrayList<BenefitsData>
        get() = arrayListOf()
    override val tutorialBenefitsHeaderTextResId: Int?
        get() = null
    override val titleTextResId = R.string.txtLogon2
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnRootClickFinish()
    }
}
