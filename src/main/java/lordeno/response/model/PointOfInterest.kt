/*
 * Exposes one point of interest parsed from JSON text through TicketingResponseData, with one
 * read-only property per key. Most properties return the raw string. Flags become booleans that
 * default to false, and the two location coordinates become doubles. The association type string
 * decides which PoiAssociation subclass poiAssociation builds from the nested association object.
 * No property stores its result, so each access reads the data again.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class PointOfInterest(val jsonData: String? = null) : TicketingResponseData(jsonData) {
    val action: String?
        get() = getString(KEY_ACTION)
    val actionLabel: String?
        get() = getString(KEY_ACTION_LABEL)
    /**
     * Only the exact, case-sensitive text "PROPOSAL" maps to PROPOSAL; null, lowercase or any
     * other value gives UNDEFINED.
     */
    val associationType: PoiAssociationType
        get() = when (associationTypeAsString) {
            "PROPOSAL" -> PoiAssociationType.PROPOSAL
            else -> PoiAssociationType.UNDEFINED
        }
    val associationTypeAsString: String?
        get() = getString(KEY_ASSOCIATION_TYPE)
    val category: String?
        get() = getString(KEY_CATEGORY)
    val color: String?
        get() = getString(KEY_COLOR)
    val country: String?
        get() = getString(KEY_COUNTRY)
    val details: String?
        get() = getString(KEY_DETAILS)
    val externalId: String?
        get() = getString(KEY_EXTERNAL_ID)
    val id: String?
        get() = getString(KEY_ID)
    /**
     * Flags parse with toBoolean, so only "true" in any letter case gives true; a missing value or
     * any other text gives false.
     */
    val isEnabled: Boolean
        get() = getString(KEY_ENABLED)?.toBoolean() ?: false
    val isImperialUnits: Boolean
        get() = getString(KEY_IMPERIAL_UNITS)?.toBoolean() ?: false
    val isPayBySpace: Boolean
        get() = getString(KEY_PAY_BY_SPACE)?.toBoolean() ?: false
    val isPinTextActive: Boolean
        get() = getString(KEY_PIN_TEXT_ACTIVE)?.toBoolean() ?: false
    val isStartStop: Boolean
        get() = getString(KEY_START_STOP)?.toBoolean() ?: false
    val itemType: String?
        get() = getString(KEY_ITEM_TYPE)
    val label: String?
        get() = getString(KEY_LABEL)
    /**
     * Latitude comes from location_0_coordinate. A missing or non-numeric value such as "abc"
     * gives null rather than throwing.
     */
    val latitude: Double?
        get() = getString(KEY_LOCATION_0_COORDINATE)?.toDoubleOrNull()
    val location: String?
        get() = getString(KEY_LOCATION)
    /**
     * Longitude comes from the second coordinate key, location_1_coordinate, and is parsed the
     * same way.
     */
    val longitude: Double?
        get() = getString(KEY_LOCATION_1_COORDINATE)?.toDoubleOrNull()
    val operatorId: String?
        get() = getString(KEY_OPERATOR_ID)
    val parkCode: String?
        get() = getString(KEY_PARK_CODE)
    val pinImage: String?
        get() = getString(KEY_PIN_IMAGE)
    val pinText: String?
        get() = getString(KEY_PIN_TEXT)
    val platform: String?
        get() = getString(KEY_PLATFORM)
    /**
     * The nested association text is handed to a constructor chosen by associationType, which is
     * read again at this point. For example, associationType "PROPOSAL" builds a
     * ProposalPoiAssociation, and any other value builds an UndefinedPoiAssociation.
     */
    val poiAssociation: PoiAssociation
        get() = getDataObject(KEY_ASSOCIATION) { data ->
            when (associationType) {
                PoiAssociationType.PROPOSAL -> ProposalPoiAssociation(data)
                PoiAssociationType.UNDEFINED -> UndefinedPoiAssociation(data)
            }
        }
    val posNumber: String?
        get() = getString(KEY_POS_NUMBER)
    val source: String?
        get() = getString(KEY_SOURCE)
    val tariff: String?
        get() = getString(KEY_TARIFF)
    val tariffDetails: String?
        get() = getString(KEY_TARIFF_DETAILS)
    val timezone: String?
        get() = getString(KEY_TIMEZONE)
    val trademark: String?
        get() = getString(KEY_TRADEMARK)
    val updated: String?
        get() = getString(KEY_UPDATED)
    val version: String?
        get() = getString(KEY_VERSION)
    val zoneNumber: String?
        get() = getString(KEY_ZONE_NUMBER)

    /**
     * Keys are private and matched exactly as written, including the underscore forms external_id
     * and the two location coordinate keys.
     */
    companion object {
        private const val KEY_ID = "id"
        private const val KEY_ITEM_TYPE = "itemType"
        private const val KEY_LABEL = "label"
        private const val KEY_PLATFORM = "platform"
        private const val KEY_POS_NUMBER = "posNumber"
        private const val KEY_SOURCE = "source"
        private const val KEY_CATEGORY = "category"
        private const val KEY_PIN_TEXT = "pinText"
        private const val KEY_PIN_TEXT_ACTIVE = "pinTextActive"
        private const val KEY_COLOR = "color"
        private const val KEY_PIN_IMAGE = "pinImage"
        private const val KEY_PAY_BY_SPACE = "payBySpace"
        private const val KEY_START_STOP = "startStop"
        private const val KEY_ACTION = "action"
        private const val KEY_ACTION_LABEL = "actionLabel"
        private const val KEY_LOCATION_0_COORDINATE = "location_0_coordinate"
        private const val KEY_LOCATION_1_COORDINATE = "location_1_coordinate"
        private const val KEY_ZONE_NUMBER = "zoneNumber"
        private const val KEY_PARK_CODE = "parkCode"
        private const val KEY_LOCATION = "location"
        private const val KEY_COUNTRY = "country"
        private const val KEY_TRADEMARK = "trademark"
        private const val KEY_TIMEZONE = "timezone"
        private const val KEY_IMPERIAL_UNITS = "imperialUnits"
        private const val KEY_OPERATOR_ID = "operatorId"
        private const val KEY_DETAILS = "details"
        private const val KEY_TARIFF = "tariff"
        private const val KEY_TARIFF_DETAILS = "tariffDetails"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_UPDATED = "updated"
        private const val KEY_VERSION = "version"
        private const val KEY_EXTERNAL_ID = "external_id"
        private const val KEY_ASSOCIATION_TYPE = "associationType"
        private const val KEY_ASSOCIATION = "association"
    }
}
