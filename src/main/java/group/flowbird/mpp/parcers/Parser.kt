package group.flowbird.mpp.parcers

/** Builds one value from a backend document. */
internal interface Parser<T> {
    fun parse(): T
}
