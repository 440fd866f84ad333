/*
 * Holds the customer account as a tree: a CustomerModel owning a PersonModel, an optional
 * OrganizationModel, MppModel and ConditionsAcceptedModel. Flat getters let screens read nested
 * fields without null checks, and they pass nulls through. Update methods write into the tree, and
 * those aimed at a nullable branch (address, app settings, accepted conditions) create that branch
 * first so the value is kept. clone() copies the mutable nested objects so a form can edit a copy
 * and leave the original untouched. Private extensions at the end turn a channel's reminder
 * settings into DateHolder values.
 */
package group.flowbird.mpp.model.customer

import android.content.Context
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData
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
    @get:JvmName("customerCategoryValue")
    var customerCategory: CustomerCategory? = null,
    var defaultUserTypeCategory: String? = null,
    var defaultPspReference: List<String>? = null,
    var isOnlyEditDefaultVehicle: Boolean = false,
    var isLprActive: Boolean = false,
    var conditionsAccepted: ConditionsAcceptedModel? = null,
    var person: PersonModel = PersonModel(),
    var organization: OrganizationModel? = null,
    var mpp: MppModel? = MppModel(),
    /** The travel card the customer registered with, and the account that the card belongs to. */
    var travelCard: String? = null,
    var parentId: String? = null,
) {
    /** Set for the session when the login was made with the P-card number; never sent. */
    @Transient
    var isUserLoggedViaPCardNumber: Boolean = false

    /**
     * Returns the same field as getCustomerCategory(). The property's JVM getter is renamed to
     * customerCategoryValue so it does not clash with that function's signature.
     */
    val category: CustomerCategory? get() = customerCategory
    val firstName: String? get() = person.givenName
    val lastName: String? get() = person.familyName
    /**
     * True only when a deployment country is found for the person's favourite country and it has
     * address autocomplete on. An unknown or null country gives false.
     */
    val isAddressAutoCompleteActive: Boolean
        get() = TrademarkSingleton.getDeploymentCountry(person.favouriteCountry)?.isAddressAutoCompleteActive == true

    /**
     * These address getters return null while person.address is unset. Unlike the update methods
     * below, they never create the address.
     */
    val postalCodePersonal: String? get() = person.address?.postalCode
    val streetNumberPersonal: String? get() = person.address?.streetNumber
    val streetPersonal: String? get() = person.address?.streetName
    val cityOfResidencePersonal: String? get() = person.address?.addressLocality
    val countryOfResidencePersonal: String? get() = person.address?.addressCountry
    val stateOfResidencePersonal: States? get() = person.address?.addressRegionState

    /**
     * Each email setting is null when mpp or its email channel is missing, so callers can tell
     * "not set" from false.
     */
    val isEmailReminder: Boolean? get() = mpp?.emailNotifications?.isReminder
    val isConfirmationEmail: Boolean? get() = mpp?.emailNotifications?.isConfirmation
    val isReminderRecurrentEmail: Boolean? get() = mpp?.emailNotifications?.isReminderRecurrent
    /**
     * Delays come from the private extensions at the end of the file. For example, a
     * reminderDelayHourlyMinute of 30 gives DateHolder(0, 0, 30).
     */
    val reminderDelayHourlyEmail: DateHolder? get() = mpp?.emailNotifications?.delayHourly()
    val reminderDelayLongTermEmail: DateHolder? get() = mpp?.emailNotifications?.delayLongTerm()
    val reminderRecurrentHourlyEmail: DateHolder? get() = mpp?.emailNotifications?.recurrentHourly()
    val isReminderRecurrentPush: Boolean? get() = mpp?.pushNotifications?.isReminderRecurrent
    val reminderDelayHourlyPush: DateHolder? get() = mpp?.pushNotifications?.delayHourly()
    val reminderDelayLongTermPush: DateHolder? get() = mpp?.pushNotifications?.delayLongTerm()
    val reminderRecurrentHourlyPush: DateHolder? get() = mpp?.pushNotifications?.recurrentHourly()
    val isReminderRecurrentSMS: Boolean? get() = mpp?.smsNotifications?.isReminderRecurrent
    /**
     * The SMS acknowledgement is the SMS channel's isConfirmation flag.
     */
    val isAcknowledgeSMS: Boolean? get() = mpp?.smsNotifications?.isConfirmation
    val reminderDelayHourlySMS: DateHolder? get() = mpp?.smsNotifications?.delayHourly()
    val reminderDelayLongTermSMS: DateHolder? get() = mpp?.smsNotifications?.delayLongTerm()
    val reminderRecurrentHourlySMS: DateHolder? get() = mpp?.smsNotifications?.recurrentHourly()

    /**
     * This explicit getter is the reason the property's getter carries a JvmName; both would
     * otherwise compile to getCustomerCategory().
     */
    fun getCustomerCategory(): CustomerCategory? = customerCategory

    /**
     * A new customer built this way has only its category set. Person and mpp get fresh empty
     * objects, and organization stays null.
     */
    companion object {
        /** A new, empty customer of [category]. */
        fun create(category: CustomerCategory) = CustomerModel(customerCategory = category)
    }

    /**
     * The JvmName renames avoid clashes with the explicit getEmail(), getPhone() and
     * getFavouriteCountryCode() below, which return the same values.
     */
    val email: String? @JvmName("emailValue") get() = person.email
    val phone: String? @JvmName("phoneValue") get() = person.telephone
    /**
     * This property needs no rename because getLanguage below takes a Context, so the signatures
     * differ. Writes go straight to person.language.
     */
    var language: String?
        get() = person.language
        set(value) {
            person.language = value
        }
    val favouriteCountryCode: String? @JvmName("favouriteCountryCodeValue") get() = person.favouriteCountry
    /**
     * Without an organization, a customer is never a fleet member.
     */
    val isFleetMember: Boolean get() = organization?.isFleet == true
    val isEmployee: Boolean get() = customerCategory == CustomerCategory.EMPLOYEE
    /**
     * The status is compared with this exact backend string, case included. Any other status, or
     * null, gives false.
     */
    val isLocalFailedPaymentStatus: Boolean get() = person.status == "BLOCKED_FAILED_PAYMENT"
    val isAcceptOffersPush: Boolean? get() = mpp?.isAcceptOffersPush
    val isAcceptOffersEmail: Boolean? get() = mpp?.isAcceptOffersEmail
    /**
     * When the channel object and its flag exist, the channel's own reminder flag decides, even
     * when false. Only when either is null does the flat mpp flag decide, and a null there gives
     * false. isReminderPush follows the same rule.
     */
    val isSMSReminder: Boolean get() = mpp?.smsNotifications?.isReminder ?: (mpp?.isReminderSMS == true)
    val isReminderPush: Boolean get() = mpp?.pushNotifications?.isReminder ?: (mpp?.isReminderPush == true)
    val pushToken: String? get() = mpp?.pushToken
    val isNeedsPushTokenUpdate: Boolean get() = mpp?.isNeedsPushTokenUpdate == true

    /** The reminder settings of each channel, as sent back with a reminder or consent update. */
    val pushNotificationsChanges: ChannelNotificationData? get() = mpp?.pushNotifications
    val emailNotificationsChanges: ChannelNotificationData? get() = mpp?.emailNotifications
    val sMSNotificationsChanges: ChannelNotificationData? get() = mpp?.smsNotifications

    fun getEmail(): String? = person.email

    fun getPhone(): String? = person.telephone

    fun getFavouriteCountryCode(): String? = person.favouriteCountry

    /**
     * Falls back from the stored language to the first device locale, then to the JVM default, so
     * a value is always returned. For example, a null language on a device set to French gives
     * "fr".
     */
    fun getLanguage(context: Context): String =
        person.language ?: context.resources.configuration.locales[0]?.language ?: Locale.getDefault().language

    fun updateEmail(email: String?) {
        person.email = email
    }

    fun updatePhone(phone: String?) {
        person.telephone = phone
    }

    fun updateFirstName(firstName: String?) {
        person.givenName = firstName
    }

    fun updateLastName(lastName: String?) {
        person.familyName = lastName
    }

    /**
     * Creates mpp when it is missing, so the number is not dropped. updateC2DMToken does the same
     * for the push token.
     */
    fun updatePhoneReminder(phone: String?) {
        mpp = (mpp ?: MppModel()).also { it.reminderTelephone = phone }
    }

    fun updateDefaultUserTypeCategory(category: String?) {
        defaultUserTypeCategory = category
    }

    /** Records the terms and privacy policy documents that the customer accepts on sign-up. */
    fun addEULAAndPDPPolicy(termAndConditions: String?, personalDataPolicy: String?) {
        // Only the two documents passed are overwritten. An existing serviceCondition is kept.
        conditionsAccepted = (conditionsAccepted ?: ConditionsAcceptedModel()).also {
            it.termAndConditions = termAndConditions
            it.personalDataPolicy = personalDataPolicy
        }
    }

    fun updatePassword(password: String?) {
        this.password = password
    }

    fun updateC2DMToken(token: String?) {
        mpp = (mpp ?: MppModel()).also { it.pushToken = token }
    }

    /**
     * Returns the person's address, first creating and attaching an empty one when it is null.
     * After any update method below, person.address is therefore set even if the value written was
     * null.
     */
    private fun personalAddress(): AddressModel = person.address ?: AddressModel().also { person.address = it }

    fun updatePostalCode(postalCode: String?) {
        personalAddress().postalCode = postalCode
    }

    fun updateStreetNumber(streetNumber: String?) {
        personalAddress().streetNumber = streetNumber
    }

    fun updateStreet(street: String?) {
        personalAddress().streetName = street
    }

    fun updateCityOfResidence(city: String?) {
        personalAddress().addressLocality = city
    }

    fun updateCountryOfResidence(countryCode: String?) {
        personalAddress().addressCountry = countryCode
    }

    fun updateStateOfResidence(state: States?) {
        personalAddress().addressRegionState = state
    }

    /** A copy whose person, organization, addresses and app data can be edited without touching this one. */
    fun clone(): CustomerModel = copy(
        person = person.copy(address = person.address?.copy(), deliverAddress = person.deliverAddress.copy()),
        organization = organization?.copy(address = organization?.address?.copy(), deliverAddress = organization?.deliverAddress?.copy(), invoiceSettings = organization?.invoiceSettings?.copy()),
        mpp = mpp?.copy(),
        conditionsAccepted = conditionsAccepted?.copy(),
    ).also { it.isUserLoggedViaPCardNumber = isUserLoggedViaPCardNumber }

    /**
     * Stores the status values the backend returns. For example, accountCompletion 100 makes
     * isAccountSetupCompleted true.
     */
    fun updateCustomer(accountCompletion: Int?, emailStatus: String?, telephoneStatusValue: String?) {
        person.accountCompletion = accountCompletion
        person.emailStatus = emailStatus
        person.telephoneStatusValue = telephoneStatusValue
    }
}

/**
 * Identity, contact and status of the customer. address may be null, but deliverAddress always
 * exists, which is why clone() copies it without a null check.
 */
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
    var birthDate: String? = null,
    var honorificPrefix: String? = null,
    var maskedEmail: String? = null,
    var canEditVehicles: Boolean = true,
    var canEditEmail: Boolean = true,
    var canEditTelephone: Boolean = true,
    var canEditSMSNotifications: Boolean = true,
    var isProductOrderManagementActive: Boolean = false,
    var facebookId: String? = null,
    var socialNetworkType: SocialNetworkType? = null,
    var address: AddressModel? = null,
    var deliverAddress: AddressModel = AddressModel(),
) {
    /**
     * A null completion counts as 0, so setup is complete only at 100 or more. For example, 80
     * gives false.
     */
    val isAccountSetupCompleted: Boolean get() = (accountCompletion ?: 0) >= 100

    /**
     * Either social id, when neither null nor empty, marks the account as created through a social
     * network.
     */
    val isCreatedViaSocialNetwork: Boolean get() = !facebookId.isNullOrEmpty() || !googleId.isNullOrEmpty()
}

/**
 * Company data of a business customer. Every nested object may be null, and clone() copies each
 * one that exists.
 */
data class OrganizationModel(
    var name: String? = null,
    var telephone: String? = null,
    var isFleet: Boolean = false,
    var size: String? = null,
    var isQuoteRequested: Boolean = false,
    var address: AddressModel? = null,
    var deliverAddress: AddressModel? = null,
    var invoiceSettings: InvoiceSettingsModel? = null,
    var vatNumber: String? = null,
    var identificationNumber: String? = null,
) {
    /**
     * Only the delivery address is cleared; the main address stays.
     */
    fun clearDeliverAddress() {
        deliverAddress = null
    }
}

/** The customer's app settings: reminders, offers and notification channels. */
typealias MppReminderModel = MppModel

/**
 * App-side settings. The flat flags isReminderSMS and isReminderPush sit next to the per-channel
 * ChannelNotificationData, and CustomerModel reads the channel value first.
 */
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
    var pushNotifications: ChannelNotificationData? = null,
    var emailNotifications: ChannelNotificationData? = null,
    var smsNotifications: ChannelNotificationData? = null,
    var isMaasActive: Boolean? = null,
    var remindersTurnedOn: String? = null,
    var reminderTelephone: String? = null,
    var isNeedsPushTokenUpdate: Boolean? = null,
) {
    val isReminderRecurrentPush: Boolean? get() = pushNotifications?.isReminderRecurrent

    /** An SMS confirms each payment. */
    val isAckAfterPaymentsSMS: Boolean? get() = smsNotifications?.isConfirmation

    /**
     * These setters take a non-null Boolean, while the fields stay nullable for backend data that
     * leaves them out.
     */
    fun setReminderPush(reminderPush: Boolean) {
        isReminderPush = reminderPush
    }

    fun setAcceptOffersEmail(acceptOffersEmail: Boolean) {
        isAcceptOffersEmail = acceptOffersEmail
    }

    /**
     * The property's getter is getThirdPartyEmailChanged, so this function does not clash with it.
     * getThirdPartyChangedEmail() below does clash, which is why that property's getter is
     * renamed.
     */
    fun isThirdPartyEmailChanged(): Boolean? = thirdPartyEmailChanged

    fun getThirdPartyChangedEmail(): String? = thirdPartyChangedEmail
}

/** Whether the customer has switched the transit (MaaS) services on. */
fun CustomerModel.isMaasActive(): Boolean = mpp?.isMaasActive == true

/**
 * The hourly delay fills only minutes, the long-term delay days and hours, and the recurrent
 * hourly reminder hours and minutes. The other DateHolder parts are 0.
 */
private fun ChannelNotificationData.delayHourly() = DateHolder(0, 0, reminderDelayHourlyMinute)

private fun ChannelNotificationData.delayLongTerm() = DateHolder(reminderDelayLongTermDay, reminderDelayLongTermHour, 0)

private fun ChannelNotificationData.recurrentHourly() = DateHolder(0, reminderRecurrentHourlyHour, reminderRecurrentHourlyMinute)
