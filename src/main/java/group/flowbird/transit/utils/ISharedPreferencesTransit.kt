package group.flowbird.transit.utils

/**
 * The transit preferences handed to the transit managers and activities; the screens that read
 * them are not in this tree, so it declares no members yet.
 */
interface ISharedPreferencesTransit
