/*
 * Loads a service's customer profile and lets the screen edit and save it. proceedServiceProfile
 * stores the service and loads its profile. The loaded or edited profile lives in profileLiveData,
 * and update sends it back. loadProfile needs the service's third-party adapter id and the media
 * id, and it also posts whether any field is editable.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.error.ThirdPartyParamsError
import group.flowbird.transit.utils.hasEditableField
import lordeno.response.model.Product

/** The customer's profile at a third-party service: shown, edited and saved. */
class ThirdPartyAccountViewModel : CreateBasketViewModel() {

    val profileLiveData: MutableLiveData<Product> = MutableLiveData()
    val isAllowToEditValuesLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val profileIsUpdatedLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var service: Product? = null

    fun proceedServiceProfile(service: Product) {
        this.service = service
        loadProfile()
    }

    /** The profile was edited on the screen. */
    fun updateProduct(profile: Product) {
        // Replaces the loaded profile, so update sends the edited version.
        profileLiveData.value = profile
    }

    fun update() {
        // Nothing is sent until a profile has been loaded or edited.
        val profile = profileLiveData.value ?: return
        getProxy().updateThirdPartyProfile(
            profile,
            { profileIsUpdatedLiveData.postValue(true) },
            {
                profileIsUpdatedLiveData.postValue(false)
                getGetError().postValue(ThirdPartyParamsError(it.message))
            }
        )
    }

    /** The operator's card page closed: the profile is read again. */
    fun getProfileAfterUpdateCreditCard() {
        // Reloads with the stored service, so proceedServiceProfile must have run first.
        loadProfile()
    }

    private fun loadProfile() {
        val current = service ?: return
        // A service without an adapter id loads nothing and posts no error.
        val adapterId = current.thirdPartyAdapterId ?: return
        // The media id is fetched first. The operator id is sent as an empty string when the
        // service has none.
        getMediaId { mediaId ->
            getProxy().getCustomerProfile(
                media = mediaId,
                thirdPartyAdapterId = adapterId,
                operatorId = current.operatorId ?: "",
                onSuccess = { data ->
                    val profile = data.profile
                    profileLiveData.postValue(profile)
                    isAllowToEditValuesLiveData.postValue(profile.hasEditableField())
                },
                onGetProfileError = { getGetError().postValue(ThirdPartyParamsError(it.message)) },
                onTicketingError = { getGetError().postValue(ThirdPartyParamsError(it.message)) }
            )
        }
    }
}
