package group.flowbird.mpp.parking.data.repository.model

/** The tariff of a parking place: its time zone and how far the "expert" end-time picker may go. */
data class TariffGeneralInfo(
    val timeZone: String,
    val isEndTimeExpertModeActive: Boolean,
    val endTimeExpertModeMax: String?,
)
