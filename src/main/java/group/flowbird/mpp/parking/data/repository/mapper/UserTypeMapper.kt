/*
 * Maps one server user type into the app model.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.UserTypesRemote
import group.flowbird.mpp.parking.data.repository.model.UserType
import javax.inject.Inject

class UserTypeMapper @Inject constructor(
    @Suppress("unused") private val tariffGeneralInfoMapper: TariffGeneralInfoMapper,
    @Suppress("unused") private val productsMapper: ProductsMapper,
) {

    /**
     * Copies the two time strings unchanged, so a blank pay-in-advance limit makes
     * isPayByAdvanceActive false.
     */
    fun map(remote: UserTypesRemote) = UserType(
        forcedRotationNextOpenTime = remote.forcedRotationNextOpenTime,
        payByAdvanceMaxTime = remote.payByAdvanceMaxTime,
    )
}
