/*
 * The constructor is private, so callers use LOADED, LOADING or error(msg), and only error(msg)
 * sets a message.
 */
package group.flowbird.mpp.fragments.base_recycler

data class NetworkState private constructor(val status: State, val msg: String? = null) {

    companion object {
        val LOADED = NetworkState(State.SUCCESS)

        val LOADING = NetworkState(State.RUNNING)

        fun error(msg: String?) = NetworkState(State.FAILED, msg)
    }
}
