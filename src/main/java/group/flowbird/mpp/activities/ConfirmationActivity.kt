/*
 * Hosts a confirmation fragment chosen at launch. getExtras builds the intent bundle through
 * BaseConfirmationFragment.getArgs. onCreate reads the ConfirmationDataClass back from that bundle
 * and opens the fragment named by its canonical class name, passing the same extras along as
 * arguments.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.os.Parcelable
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel

class ConfirmationActivity : OnBackFragmentPressedActivity() {

  companion object {
    fun getExtras(
      paymentMethod: PaymentMethodModel?,
      orderConfirmationModel: ConfirmationModel,
      confirmationDataClass: ConfirmationDataClass
    ): Bundle {
      return BaseConfirmationFragment.getArgs(
        paymentMethod,
        orderConfirmationModel,
        confirmationDataClass
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The intent must carry extras holding a ConfirmationDataClass under
    // "confirmation_data_class". Missing extras fail on !!, and a missing entry fails on the cast.
    val confirmationDataClass =
      intent.extras!!.getParcelable<Parcelable>(
        "confirmation_data_class"
      ) as ConfirmationDataClass
    goToFragment(confirmationDataClass.fragmentCanonicalName, intent.extras)
  }

}
