package group.flowbird.transit.utils

/**
 * The transit preferences handed to the transit managers and activities.
 */
interface ISharedPreferencesTransit {
    /** The transit media (virtual card) issued for this device, null before the first issue. */
    var mediaId: String?
}
