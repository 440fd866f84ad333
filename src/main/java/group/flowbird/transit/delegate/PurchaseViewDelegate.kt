/*
 * Shows one payment card, or a prompt to add one, inside a purchase screen's card slot, and wires
 * the purchase button to the injected behaviour. fetchAndUpdateCreditCardView disables the button,
 * puts a progress spinner in the slot, and asks the behaviour for an account. The results are then
 * rendered through addPaymentMethodView and setCardView. The lifecycle observer and the two
 * launchWhenStarted blocks make view work wait until the owner has started. Activity results are
 * passed to the behaviour, and the card it returns is then re-fetched as the preferred account.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import kotlinx.coroutines.launch

/**
 * View layer delegate for payment card related UI components that adapts
 * behaviour and available cards on activity result or card fetching via
 * [PurchaseViewBehavior] instance.
 */
class PurchaseViewDelegate(
    private val abstractFragment: AbstractFragment, private val purchaseViewBehavior: PurchaseViewBehavior,
    private val purchaseViewUiBehavior: PurchaseViewUiBehavior,
    private val lifecycleOwner: LifecycleOwner,
    private val onPay: (PaymentMethodModel) -> Unit
) {

    /**
     * Both views are resolved on first access and then cached. If the fragment has no view at that
     * moment, null is cached for good and later calls do nothing.
     */
    private val cardContainer by lazy { abstractFragment.view?.findViewById<LinearLayout>(R.id.btn_purchase) }
    private val cardSlot by lazy { abstractFragment.view?.findViewById<ViewGroup>(R.id.credit_card_container) }

    init {
        // Binds the purchase click handler whenever the owner starts
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            // This runs on every ON_START, so the click listener is set again each time the owner
            // restarts.
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                cardContainer?.setOnClickListener {
                    purchaseViewBehavior.onPurchaseButtonClicked(
                        abstractFragment,
                        onPay
                    )
                }
            }
        })
    }

    private fun setCardView(view: View) {
        // Clearing first keeps at most one child in the slot, replacing the spinner or the old
        // card.
        clearCardSlot()
        cardSlot?.addView(view)
    }

    fun clearCardSlot() {
        cardSlot?.removeAllViews()
    }

    private fun addPaymentMethodView(
        paymentMethod: PaymentMethodModel? = null,
        isSelectEnabled: Boolean = true,
        isEnabled: Boolean = true
    ) {
        // A host that is not a MainActivity, or a detached fragment, throws here rather than
        // rendering.
        val activity = abstractFragment.activity as? MainActivity
            ?: throw ClassCastException("MainActivity reference is invalid!")
        // A null method means no account was found, so the empty layout is shown; its click
        // invites adding a card.
        val cardSelectedView = if (paymentMethod == null) {
            purchaseViewUiBehavior.getEmptyCardsLayout(
                context = activity,
                labelText = abstractFragment.getTranslatedString(R.string.payment_method_no_credit_card),
                uiParams = activity.uiParams,
                clickListener = View.OnClickListener {
                    purchaseViewBehavior.onEmptyCardViewLayoutClicked(abstractFragment)
                }
            )
        } else {
            purchaseViewUiBehavior.getPaymentMethodView(
                context = activity,paymentMeyhod = paymentMethod,
                isSelectEnabled = isSelectEnabled,
                isEnabled = isEnabled, clickListener = View.OnClickListener {
                    purchaseViewBehavior.onPaymentMethodViewClicked(abstractFragment)
                }
            )
        }
        setCardView(cardSelectedView)
    }

    /**
     * Asynchronously fetches the payment account list and [preferredPaymentAccountId] or default payment
     * account and shows the [PaymentMethodModel] if found, prompts to add a card
     * otherwise.
     *
     * @param isSelectEnabled Whether the shown payment method can be selected
     * @param preferredPaymentAccountId Optional id of the payment account to show
     */
    fun fetchAndUpdateCreditCardView(
        isSelectEnabled: Boolean = true,
        preferredPaymentAccountId: String? = null
    ) {
        val lifecycleScope = lifecycleOwner.lifecycleScope
        lifecycleScope.launch {
            // The button stays disabled until the success or error block re-enables it, so
            // purchase cannot fire while loading.
            cardContainer?.apply {
                isEnabled = false
            }
            setCardView(ProgressBar(abstractFragment.activity))
            purchaseViewBehavior.fetchPaymentAccountToShow(
                preferredPaymentAccountId,
              successBlock = { paymentMethodToShow ->
                  lifecycleScope.launchWhenStarted {
                      cardContainer?.isEnabled = true
                      addPaymentMethodView(paymentMethodToShow, isSelectEnabled)
                  }
              },
              errorBlock = { cause ->
                  lifecycleScope.launchWhenStarted {
                      // On failure the slot is left empty rather than keeping the spinner, and the
                      // error text is shown in a dialog.
                      cardContainer?.isEnabled = true
                      clearCardSlot()
                      (abstractFragment.activity as MainActivity?)?.displayAlertDialog(
                          message = cause.localizedMessage
                      )
                  }
              },
            )

        }
    }

    fun onCardCreateOrPickActivityResult(
        data: Intent?, customerId: String,
        accountPaymentList: List<PaymentMethodModel>?
    ) {
        // If no card comes back, a null preferred id is passed, which is the same as having no
        // preference.
        purchaseViewBehavior.onCardCreatedOrPickedActivityResult(data, customerId, accountPaymentList)
            .let { newCard ->
                fetchAndUpdateCreditCardView(preferredPaymentAccountId = newCard?.uid)
            }
    }

}
