/*
 * Fetches a customer's third-party profile for the chosen product and exposes the name and email
 * taken from it. getProfile gets the media id and asks the proxy for the profile. On success it
 * passes the profile to setProfile. Both error kinds go to the shared error LiveData as
 * ThirdPartyParamsError. setProfile turns the profile's parameter pairs into a code-to-value map
 * and publishes a ShortPersonalInfo read from that map.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Parameters
import lordeno.response.model.Product
import group.flowbird.transit.error.ThirdPartyParamsError
import java.util.HashMap

class ServiceSuccessLoginViewModel : AuthorizationServiceViewModel() {

    data class ShortPersonalInfo(val email: String?, val firstName: String?, val lastName: String?)
    var profileData: Product? = null
    var parameters: List<Pair<Parameters, String>>? = null

    val shortInfoLiveData = MutableLiveData<ShortPersonalInfo>()


    private fun getEmail(map: HashMap<String, String>): String? = map["email"]
    private fun getFirstName(map: HashMap<String, String>): String? = map["firstName"]
    private fun getLastName(map: HashMap<String, String>): String? = map["lastName"]

    /**
     * Parameters with a null code are dropped, and when two pairs share a code the later value
     * wins: (email,a) then (email,b) gives email=b.
     */
    private fun getMap(parameters: List<Pair<Parameters, String>>): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            parameters.forEach { pair ->
                pair.first.code?.let { code -> put(code, pair.second) }
            }
        }
    }

    /**
     * Returns null only when the profile or its parameter list is null; a missing key just leaves
     * that one field null.
     */
    private fun getShortPersonalInfo(profile: Product?): ShortPersonalInfo? {
        return profile?.getParametersListPair()?.let { parameters ->
            getMap(parameters)?.let { map ->
                ShortPersonalInfo(
                    email = getEmail(map),
                    firstName = getFirstName(map),
                    lastName = getLastName(map)
                )
            }
        }
    }

    /**
     * When the product has no third-party adapter id, nothing is requested and no error is
     * reported.
     */
    fun getProfile(){
        getMediaId {
            getProduct()?.getThirdPartyAdapterId()?.let { thirdPartyAdapterId ->
                getProxy().getCustomerProfile(
                    media = it,
                    thirdPartyAdapterId = thirdPartyAdapterId,
                    operatorId = getProduct()?.getOperatorId() ?: "",
                    onSuccess = {
                        setProfile(it.profile)
                    },
                    onGetProfileError = {
                        getGetError().value = ThirdPartyParamsError(it.getMessage())
                    },
                    onTicketingError = {
                        getGetError().value = ThirdPartyParamsError(it.message)
                    }
                )
            }
        }

    }

    /**
     * profileData is stored even when no short info can be built; in that case shortInfoLiveData
     * keeps its previous value.
     */
    fun setProfile(profile: Product?) {
        getShortPersonalInfo(profile)?.let {
            shortInfoLiveData.value = it
        }
        profileData = profile
    }
}
