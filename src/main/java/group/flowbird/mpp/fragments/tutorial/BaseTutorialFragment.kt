/*
 * Renders a tutorial page from values its subclasses supply: an optional logo, a title, an
 * external-link button and a bulleted list of benefits under a header. onViewCreated sets each
 * optional view from its resource ID and hides it when the ID is null. It then calls
 * populateBenefits, which rebuilds the bullet rows from listOfBenefits. Subclasses may change
 * listOfBenefits before calling super.onViewCreated, and may call initOnRootClickFinish afterwards
 * so that a tap on the page ends the host activity.
 */
package group.flowbird.mpp.fragments.tutorial

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TutorialFragmentAppintroBinding
import group.flowbird.mpp.fragments.ViewBindingFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

open abstract class BaseTutorialFragment : ViewBindingFragment() {

    /**
     * One bullet row; isSubTitle decides whether the row's subtitle view is shown.
     */
    data class BenefitsData(val textResId: Int, val isSubTitle: Boolean = false)

    abstract val listOfBenefits: ArrayList<BenefitsData>
    abstract val tutorialBenefitsHeaderTextResId: Int?
    abstract val titleTextResId: Int?
    open val externalTextResId: Int? = null
    /**
     * Declared as a var, so a subclass may replace the logo; null hides the logo view.
     */
    open var logoResId: Int? = R.drawable.logo

    /**
     * Null before the binding exists or when it has another type, in which case the code below
     * does nothing.
     */
    private val tutorialBinding
        get() = binding as? TutorialFragmentAppintroBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = TutorialFragmentAppintroBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tutorialBinding?.apply {
            bahnParkIntroLayoutLogo.run {
                // The rounded white background is applied only to the default logo, and any other
                // logo clears it; without an activity the background is left unchanged.
                tutorialLogo.visibility = logoResId?.let { logoResId ->
                    activity?.let { context ->
                        tutorialLogoContainer.background = if (logoResId == R.drawable.logo) AppCompatResources.getDrawable(context, R.drawable.white_rounded_background) else null
                    }
                    tutorialLogo.setImageResource(logoResId)
                    View.VISIBLE
                } ?: View.GONE
            }

            val textColor = uiParams.white100

            tutorialHeaderText.visibility = titleTextResId?.let {
                tutorialHeaderText.apply {
                    applyTextColor(this, textColor)
                    text = getTranslatedString(it)
                }
                View.VISIBLE
            } ?: View.GONE

            // The button text comes from externalTextResId, but the link it opens is always read
            // from R.string.txtNewAppIntroLink.
            tutorialExternalButton.visibility = externalTextResId?.let {
                tutorialExternalButton.apply {
                    text = getTranslatedString(it)
                    applyColorOnButton(this, uiParams.secondary100)
                    setTextColor(textColor)
                    setOnClickListener {
                        val externalUrl = getString(R.string.txtNewAppIntroLink)
                        // Links without a scheme are opened over http
                        if (externalUrl.startsWith("http")) {
                            launchViewIntent(externalUrl)
                        } else {
                            launchViewIntent("http://$externalUrl")
                        }
                    }
                }
                View.VISIBLE
            } ?: View.GONE
        }

        populateBenefits()
    }

    private fun populateBenefits() {
        tutorialBinding?.apply {
            // Subclasses that define listOfBenefits with a getter return a new list on each read,
            // so this check and the loop below each read a fresh but equal list.
            tutorialBenefitsLayout.visibility = if (listOfBenefits.isNotEmpty()) {
                // With a null header ID, the header text is left as the layout defines it.
                tutorialBenefitsHeaderTextResId?.also { resId ->
                    tutorialBenefitsText.apply {
                        setTextColor(uiParams.black100)
                        text = getTranslatedString(resId)
                    }
                }

                val inflater = layoutInflater
                // Clears the rows from an earlier call, so running this again does not duplicate
                // bullets.
                benefitsTableLayout.removeAllViews()

                listOfBenefits.forEach { data ->
                    inflater.inflate(R.layout.component_simple_bullet_point, null, false).apply {
                        findViewById<MTextView>(R.id.bulletText)?.apply {
                            text = getTranslatedString(data.textResId)
                            setTextColor(uiParams.black100)
                        }

                        findViewById<TextView>(R.id.bulletSubTitle)?.apply {
                            visibility = if (data.isSubTitle) {
                                View.GONE
                            } else {
                                setTextColor(uiParams.black100)
                                View.VISIBLE
                            }
                        }
                        benefitsTableLayout.addView(this)
                    }
                }

                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Works only after the view binding exists; if it is called earlier, no listener is set.
     */
    fun initOnRootClickFinish() {
        tutorialBinding?.rootView?.setOnClickListener {
            activity?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to a context.
     */
    private fun launchViewIntent(url: String) = context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
