package group.flowbird.mpp.model.customer

import android.content.Context
import java.util.Locale

/**
 * The customer account as the backend sends it: identity (`person`), company data
 * (`organization`) and app preferences (`mpp`).
 */
data class CustomerModel(
    var id: String = "",
    var customerId: String = "",
    var customerShortId: String? = null,
    var login: String = "",
    var password: String? = null,
    var platform: String? = null,
    var customerCategory: String? = null,
    var person: PersonModel = PersonModel(),
    var organization: OrganizationModel? = null,
    var mpp: MppModel? = MppModel(),
) {
    val email: String? @JvmName("emailValue") get() = person.email
    val phone: String? @JvmName("phoneValue") get() = person.telephone
    val language: String? get() = person.language
    val favouriteCountryCode: String? @JvmName("favouriteCountryCodeValue") get() = person.favouriteCountry
    val isFleetMember: Boolean get() = organization?.isFleet == true
    val isEmployee: Boolean get() = customerCategory == "EMPLOYEE"
    val isLocalFailedPaymentStatus: Boolean get() = person.status == "BLOCKED_FAILED_PAYMENT"
    val isAcceptOffersPush: Boolean? get() = mpp?.isAcceptOffersPush
    val isAcceptOffersEmail: Boolean? get() = mpp?.isAcceptOffersEmail
    val isSMSReminder: Boolean get() = mpp?.isReminderSMS == true
    val isReminderPush: Boolean get() = mpp?.isReminderPush == true

    fun getEmail(): String? = person.email

    fun getPhone(): String? = person.telephone

    fun getFavouriteCountryCode(): String? = person.favouriteCountry

    fun getLanguage(context: Context): String =
        person.language ?: context.resources.configuration.locales[0]?.language ?: Locale.getDefault().language

    fun updateEmail(email: String?) {
        person.email = email
    }

    fun updatePhone(phone: String?) {
        person.telephone = phone
    }

    fun updatePassword(password: String?) {
        this.password = password
    }

    fun updateC2DMToken(token: String?) {
        mpp = (mpp ?: MppModel()).also { it.pushToken = token }
    }

    fun updateCustomer(accountCompletion: Int?, emailStatus: String?, telephoneStatusValue: String?) {
        person.accountCompletion = accountCompletion
        person.emailStatus = emailStatus
        person.telephoneStatusValue = telephoneStatusValue
    }
}

data class PersonModel(
    var email: String? = null,
    var telephone: String? = null,
    var givenName: String? = null,
    var familyName: String? = null,
    var language: String? = null,
    var favouriteCountry: String? = null,
    var platform: String? = null,
    var status: String? = null,
    var emailStatus: String? = null,
    var telephoneStatusValue: String? = null,
    var passwordStatus: String? = null,
    var accountCompletion: Int? = null,
    var legalEntityId: String? = null,
    var hashedId: String? = null,
    var walletTransferAmount: String? = null,
    var bankCardTokenToValidate: String? = null,
    var bankCardBrandToValidate: String? = null,
    var googleId: String? = null,
    var maskedEmail: String? = null,
    var canEditVehicles: Boolean = true,
    var canEditEmail: Boolean = true,
    var canEditTelephone: Boolean = true,
) {
    val isAccountSetupCompleted: Boolean get() = (accountCompletion ?: 0) >= 100
}

data class OrganizationModel(
    var name: String? = null,
    var telephone: String? = null,
    var isFleet: Boolean = false,
)

data class MppModel(
    var pushToken: String? = null,
    var thirdPartyEmailChanged: Boolean? = null,
    @get:JvmName("thirdPartyChangedEmailValue")
    var thirdPartyChangedEmail: String? = null,
    var isAcceptOffersEmail: Boolean? = null,
    var isAcceptOffersPush: Boolean? = null,
    var isReminderSMS: Boolean? = null,
    var isReminderPush: Boolean? = null,
    var isFineActive: Boolean = false,
) {
    fun isThirdPartyEmailChanged(): Boolean? = thirdPartyEmailChanged

    fun getThirdPartyChangedEmail(): String? = thirdPartyChangedEmail
}
