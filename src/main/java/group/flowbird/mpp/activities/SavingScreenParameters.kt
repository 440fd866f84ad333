package group.flowbird.mpp.activities

import android.os.Parcelable
import group.flowbird.mpp.model.models.PaymentMethodModel
import kotlinx.parcelize.Parcelize

/** What the "save this payment method" screen shows and offers for a method just used to pay. */
@Parcelize
data class SavingScreenParameters(
    val paymentMethodModel: PaymentMethodModel,
    val title: String? = null,
    val description: String? = null,
    val paymentMethodIconResId: Int? = null,
    val paymentMethodTitle: String? = null,
    val buttonLabel: String? = null,
    val isSavingAvailable: Boolean = true,
    val isMakeDefaultAvailable: Boolean = false,
    val isUseForBusinessAvailable: Boolean = false,
    val isUseForBusinessIsChecked: Boolean = false,
    val isLabelAvailable: Boolean = false,
) : Parcelable
