/*
 * Adapts a callback that expects profile-info results so it can be handed where profile-data
 * results are produced. Each incoming result is converted by toProfileInfoResult and then passed
 * to the wrapped callback.
 */
package lordeno.domain.usecases.profile

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData
import lordeno.response.model.ProfileInfo

internal class ResultMapper(private val callback: (TicketingResult<ProfileInfo, GetProfileError>) -> Unit) : (TicketingResult<ProfileData, GetProfileError>) -> Unit {
    override fun invoke(getProfileResult: TicketingResult<ProfileData, GetProfileError>) {
        val result: TicketingResult<ProfileInfo, GetProfileError> = toProfileInfoResult(getProfileResult)
        callback(result)
    }
}
