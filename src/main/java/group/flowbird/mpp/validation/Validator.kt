package group.flowbird.mpp.validation

import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/** Checks a field or a form; an error found while checking goes to onErrorAction. */
interface Validator {
    suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)? = null): Boolean
}
