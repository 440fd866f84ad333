package group.flowbird.mpp.db.country.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A country with its legal and social links, keyed by its ISO code.
 */
@Entity(tableName = "country")
data class CountryLocal(
    @PrimaryKey
    val iso: String,
    val name: String?,
    @ColumnInfo(name = "personal_data_policy") val personalDataPolicy: String?,
    @ColumnInfo(name = "terms_and_conditions") val termAndConditions: String?,
    val impressum: String?,
    @ColumnInfo(name = "legal_referencies") val legalReferencies: String?,
    val commercial: String?,
    @ColumnInfo(name = "cookies_policy") val cookiesPolicy: String?,
    val email: String?,
    val phone: String?,
    val facebook: String?,
    val faq: String?,
    @ColumnInfo(name = "how_it_works") val howItWorks: String?,
    val twitter: String?,
    @ColumnInfo(name = "whatsapp") val whatsApp: String?,
    val instagram: String?,
    @ColumnInfo(name = "linkedin") val linkedIn: String?,
    val youtube: String?,
    @ColumnInfo(name = "faq_on_street_parking_trafikkontor") val faqOnStreet: String?,
    @ColumnInfo(name = "faq_off_street_parking_parkering") val faqOffStreet: String?,
    val copyright: String?,
    val disclaimer: String?,
    val news: String?,
    @ColumnInfo(name = "ecat_bus_service") val ecatBusService: String?,
    @ColumnInfo(name = "bay_cruises_ferry") val bayCruisesFerry: String?,
    @ColumnInfo(name = "bird_scooter") val birdScooter: String?,
)
