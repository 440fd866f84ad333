/*
 * Shows the afterInvoiceView section and divider of the inherited fleet payment layout and wires
 * its save button, which only the GAS screen type displays and which ends the flow through
 * gotoCongratulation.
 */
package group.flowbird.mpp.fragments.directDebit

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R

class AfterInvoiceFragment @JvmOverloads constructor(override val trackScreenNameResId: Int? = null) :
    BaseFleetPaymentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fleetBinding.run {
            afterInvoiceView.root.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            btnSave.root.run {
                text = getTranslatedString(R.string.fleet_button_save)
                // screenType has already been read from the arguments by super.onViewCreated
                // above, so this check must stay after that call.
                visibility =
                    when (screenType) {
                        ScreenType.GAS -> View.VISIBLE
                        else -> View.GONE
                    }
                setOnClickListener {
                    gotoCongratulation()
                }
            }
        }
    }
}
