package group.flowbird.mpp.model.card

import android.content.Context
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.reimpl.SerializablePair

/**
 * SimplePay: the card form is posted with the merchant, the currency and the return pages; the
 * provider sends the customer back to the success page once the card is stored. Its payers are
 * checked with the till payment rules.
 */
class SimplePayProvider(context: Context, providerData: PaymentServiceProvider) :
    AbstractPaymentProvider(context, providerData) {

    override val word = CreditCardRegistrationFragment.HttpMethod.POST

    @Suppress("UNCHECKED_CAST")
    private val fields get() = getParamsList() as MutableList<SerializablePair>

    override fun init(params: HashMap<String, String>?, isEdit: Boolean, activity: AbstractActivity) {
        flush()
        fields.add(SerializablePair("merchant", merchantId))
        fields.add(SerializablePair("currency", defaultCurrency))
        fields.add(SerializablePair("url_success", params?.get("acceptUrl") ?: successUrl))
        fields.add(SerializablePair("url_fail", params?.get("errorUrl") ?: errorUrl))
    }

    override fun flush() {
        fields.clear()
    }

    override fun isCardAddingSuccessfull(data: String?): Boolean = data?.startsWith(successUrl) == true
}
