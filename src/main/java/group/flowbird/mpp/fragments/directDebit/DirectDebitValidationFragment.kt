package group.flowbird.mpp.fragments.directDebit

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R

/**
 * Payment details of a fleet account whose direct debit is exempt from bank validation: the
 * account pays by direct debit, shown as its payment method.
 */
class DirectDebitValidationFragment @JvmOverloads constructor(override val trackScreenNameResId: Int? = null) :
    BaseFleetPaymentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fleetBinding.run {
            paymentMethodView.root.visibility = View.VISIBLE
            paymentMethodView.cardLabel.text = getTranslatedString(R.string.direct_debit)
            dividerView.visibility = View.VISIBLE
            btnSave.root.run {
                text = getTranslatedString(R.string.fleet_button_save)
                visibility = if (screenType == ScreenType.GAS) View.VISIBLE else View.GONE
                setOnClickListener { gotoCongratulation() }
            }
        }
    }
}
