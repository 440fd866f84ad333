/*
 * Maps a profile-data result to a same-kind profile-info result: success data gets wrapped in
 * ProfileInfo, a functional error keeps its error and wraps data only if present, technical errors
 * pass unchanged.
 */
package lordeno.domain.usecases.profile

import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TechnicalError
import lordeno.domain.TicketingResult
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData
import lordeno.response.model.ProfileInfo

internal fun toProfileInfoResult(result: TicketingResult<ProfileData, GetProfileError>): TicketingResult<ProfileInfo, GetProfileError> =
    when (result) {
        is Success -> Success(ProfileInfo(result.data))
        is FunctionalError -> FunctionalError(result.data?.let { ProfileInfo(it) }, result.error)
        is TechnicalError -> TechnicalError(result.error)
    }
