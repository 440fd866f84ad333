package group.flowbird.mpp.viewModel.payment_summary

import com.samsung.android.sdk.samsungpay.v2.SamsungPay

/** Sends the customer to the wallet's update page (its version is too old). */
class SamsungPayUpdateAction(samsungPay: SamsungPay) {
    init {
        samsungPay.goToUpdatePage()
    }
}

/** Sends the customer to the wallet's set-up (it is installed but not activated). */
class SamsungPaySetupAction(samsungPay: SamsungPay) {
    init {
        samsungPay.activateSamsungPay()
    }
}
