/*
 * Base fragment for the fleet payment screens: it inflates a shared
 * BaseFleetPaymentFragmentBinding, reads a ScreenType from its arguments in onViewCreated, and
 * restyles the header and toolbar to match. Subclasses call super.onViewCreated first, then read
 * screenType and fleetBinding to show their own sections. gotoCongratulation ends the flow by
 * opening CongratulationsActivity and finishing the host activity with RESULT_OK.
 */
package group.flowbird.mpp.fragments.directDebit

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.databinding.BaseFleetPaymentFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseFleetPaymentFragmentSetter

abstract class BaseFleetPaymentFragment : HeaderAbstractFragment() {
    override val headerStringResId: Int = R.string.fleet_payment_details_title

    enum class ScreenType {
        GAS,
        PaymentDetail
    }

    /**
     * Holds PaymentDetail until onViewCreated replaces it with the argument value, so any read
     * before that point sees the default.
     */
    var screenType = ScreenType.PaymentDetail

    /**
     * The cast holds because initViewBinding inflates this binding type; a subclass that overrides
     * initViewBinding with another binding would get a ClassCastException here.
     */
    val fleetBinding: BaseFleetPaymentFragmentBinding
        get() = binding as BaseFleetPaymentFragmentBinding

    /**
     * Does nothing while the fragment is detached; otherwise the host activity is finished right
     * after the new activity starts, so going back does not return to this screen.
     */
    fun gotoCongratulation() {
        activity?.let {
            val intent = Intent(activity, CongratulationsActivity::class.java)
            intent.putExtra(
                "fragment_registration_id_bundle",
                202
            )
            startActivity(intent)
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BaseFleetPaymentFragmentBinding.inflate(
            inflater,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(fleetBinding.toolbar.root, true)
        // Runs before the screen-type styling below, so the header text and style set afterwards
        // are applied on top of whatever the setter applies.
        BaseFleetPaymentFragmentSetter().setParams(binding, uiParams)

        // Read the screen type from the fragment arguments
        screenType = (arguments?.getSerializable(SCREEN_TYPE) as? ScreenType)
            ?: ScreenType.PaymentDetail
        // A missing or non-ScreenType argument has already fallen back to PaymentDetail, which
        // keeps the toolbar; only GAS hides it.
        fleetBinding.toolbar.root.visibility =
            if (screenType == ScreenType.PaymentDetail) View.VISIBLE else View.GONE

        // Handle screen types if needed
        when (screenType) {
            ScreenType.GAS -> {
                fleetBinding.headerTextView.root.run {
                    isAllCaps = false
                    // Keeps the current typeface family and only forces bold; getDimension returns
                    // pixels, which is why the size unit is COMPLEX_UNIT_PX.
                    setTypeface(typeface, Typeface.BOLD)
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this.resources.getDimension(R.dimen.title_text_size)
                    )
                    text = getTranslatedString(R.string.ev_gas_select)
                }
            }

            ScreenType.PaymentDetail -> {
                fleetBinding.headerTextView.root.run {
                    text = getTranslatedString(R.string.fleet_payment_details_title)
                }
            }
        }
    }

    /**
     * The companion object to contain the constant and related functions.
     */
    companion object {
        /**
         * This key is used to store and retrieve the screen type from the fragment arguments.
         */
        const val SCREEN_TYPE = "ScreenType"

        /**
         * The enum is stored as a Serializable under SCREEN_TYPE, which is exactly how
         * onViewCreated reads it back.
         */
        fun createArguments(screenType: ScreenType): Bundle {
            val args = Bundle()
            args.putSerializable(SCREEN_TYPE, screenType)
            return args
        }

    }
}
