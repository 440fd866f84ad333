package group.flowbird.transit.model

/** A result sent through the notification center: the screen it is meant for ([key]) and its data. */
data class KeyWithData(val key: String?, val data: String?)
