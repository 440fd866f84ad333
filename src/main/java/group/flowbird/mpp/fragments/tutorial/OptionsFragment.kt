/*
 * Lets the user choose between two payment-card tutorials and closes the hosting activity once the
 * chosen tutorial reports success. When the view is created, it sets translated, coloured text on
 * the binding and wires the two option clicks. Each click starts a tutorial activity through one
 * result launcher that is registered when the fragment is built. The launcher's callback finishes
 * the host only on RESULT_OK. The header, title and benefits list are null or empty because this
 * screen shows none of them.
 */
package group.flowbird.mpp.fragments.tutorial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.TutorialActivityM1
import group.flowbird.mpp.activities.TutorialActivityM2
import group.flowbird.mpp.databinding.TutorialFragmentOptionsBinding

class OptionsFragment : BaseTutorialFragment() {

    /**
     * Registering in a property initializer happens before the fragment starts, which the Activity
     * Result API requires. Both options share this launcher, so every tutorial result arrives in
     * onTutorialResult.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback(::onTutorialResult)
        )

    override val tutorialBenefitsHeaderTextResId: Int? = null

    override val titleTextResId: Int? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): TutorialFragmentOptionsBinding {
        return TutorialFragmentOptionsBinding.inflate(inflater, container, false)
    }

    override val listOfBenefits: ArrayList<BenefitsData> get() {
        return arrayListOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(optionsBinding) {
            // Both option labels share this white colour, while the header above them is set to
            // black on its own.
            val textColorOnPrimary = uiParams.white100
            tutorialSubLogo.apply {
                text = getTranslatedString(R.string.tutorial_choose_payment_method_title)
                setTextColor(uiParams.black100)
            }
            visaLabel.apply {
                text = getTranslatedString(R.string.tutorial_card_option_visa_title)
                setTextColor(textColorOnPrimary)
            }
            pCardLabel.apply {
                text = getTranslatedString(R.string.tutorial_card_option_pcard_title)
                setTextColor(textColorOnPrimary)
            }
            optionPcard.setOnClickListener { view -> onPCardOptionClicked(view) }
            optionVisa.setOnClickListener { view -> onVisaOptionClicked(view) }
        }
    }

    private fun onPCardOptionClicked(mView: View) {
        openPCardTutorial(mView)
    }

    private fun onVisaOptionClicked(mView: View) {
        openVisaTutorial(mView)
    }

    private fun onTutorialResult(result: ActivityResult) {
        finishOnSuccess(result)
    }

    /**
     * The cast holds because initViewBinding always inflates TutorialFragmentOptionsBinding.
     */
    private val optionsBinding: TutorialFragmentOptionsBinding
        get() = binding as TutorialFragmentOptionsBinding

    private fun finishOnSuccess(result: ActivityResult) {
        // A cancelled tutorial or any other result code leaves this screen open so the user can
        // pick again. If the fragment is detached, activity is null and nothing is finished.
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    private fun openPCardTutorial(view: View) {
        resultLauncher.launch(Intent(activity, TutorialActivityM2::class.java))
    }

    private fun openVisaTutorial(view: View) {
        resultLauncher.launch(Intent(activity, TutorialActivityM1::class.java))
    }
}
