package group.flowbird.mpp.reimpl

import java.io.Serializable

/** A name/value pair of a card form that can travel with its provider. */
data class SerializablePair(val first: String, val second: String?) : Serializable
