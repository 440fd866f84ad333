/*
 * Gives third-party payment platforms their shared base: weak references to the screen and the
 * callback, the injected repository, and defaults saying no provider app is needed. Subclasses
 * implement pay and take the order to pay from orderConfirmation.
 */
package group.flowbird.mpp.payment.thirdParties

import android.content.Intent
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.ConfirmationModel
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Holds the screen and the callback weakly, and pays the order that the account repository holds
 * (the one just confirmed for payment).
 */
abstract class BasePaymentPlatform(
    activity: AbstractActivity,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
) : ThirdPartyPaymentPlatform {

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    val activityRef = WeakReference(activity)
    val callBackRef = WeakReference(thirdPartyPaymentCallBack)

    init {
        // Injection runs here, so if rootComponent is null, flowbirdRepository stays uninitialised
        // and reading it throws.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Throws when no confirmation is stored, so pay must run only after the order has been
     * confirmed.
     */
    val orderConfirmation: ConfirmationModel
        get() = flowbirdRepository.accountRepository.orderConfirmation!!

    fun getCurrentCustomer(): CustomerModel? = flowbirdRepository.accountRepository.currentCustomer

    override val checkIfAppInstalled: Boolean = false
    override val packageName: String? = null
    override val messageIdIfAppNotInstalled: Int? = null
    override val fallbackLinkIfAppNotInstalled: String? = null

    /**
     * Does nothing by default, for providers that do not answer through an activity result.
     */
    override suspend fun parseResult(resultCode: Int, data: Intent?) {
    }
}
