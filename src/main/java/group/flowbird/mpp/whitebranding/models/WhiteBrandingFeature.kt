/*
 * Immutable pairing of a feature key with its typed value.
 */
package group.flowbird.mpp.whitebranding.models

data class WhiteBrandingFeature<T>(val key: String, val value: T)
