/*
 * Gives every activity built on it one shared set of services, filled in by the application's root
 * component while the instance is still being constructed. Subclasses such as TranslationsActivity
 * read these fields directly in their lifecycle methods and public helpers. No field is assigned
 * anywhere else in this class, so injection is the only source of their values.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.data.SharedPreferences
import group.flowbird.mpp.db.FlowbirdDBRepository
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdComponent
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.di.ViewModelFactory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository
import group.flowbird.mpp.utils.ParkFacilityProvider
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity
import group.flowbird.transit.utils.ISharedPreferencesTransit
import javax.inject.Inject

/**
 * Injects the app-wide singletons before the activity is created.
 */
abstract class DIActivity : DynamicUIActivity() {
    @Inject
    lateinit var resourceHelper: ResourceHelper

    @Inject
    lateinit var faTrackManager: FATrackManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var parkFacilityProvider: ParkFacilityProvider

    /**
     * Subclasses reach account data through its accountRepository, for example currentCustomer in
     * the registration flow and the stored payment methods in PaymentMethodsActivity.
     */
    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    @Inject
    lateinit var flowbirdDBRepository: FlowbirdDBRepository

    @Inject
    lateinit var secureV2Params: SecureV2Params

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var paymentMethodsRep: PaymentMethodsRepository

    @Inject
    lateinit var parkFacilityRepository: ParkFacilityRepository

    @Inject
    lateinit var bookmarkRepository: BookMarkRepository

    @Inject
    lateinit var flowbirdComponent: FlowbirdComponent

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var transitPreferences: ISharedPreferencesTransit

    /**
     * Runs during construction, before Activity.onCreate. When rootComponent is null the call is
     * skipped and every lateinit field stays unset, so the first read of any of them throws
     * UninitializedPropertyAccessException.
     */
    init {
        // Fields must be set before any subclass code (its property initializers too) reads them.
        ApplicationParkeon.rootComponent?.inject(this)
    }
}
