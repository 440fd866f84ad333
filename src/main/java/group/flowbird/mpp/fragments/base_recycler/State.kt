package group.flowbird.mpp.fragments.base_recycler

/** Where a paged load stands. */
enum class State {
    RUNNING,
    SUCCESS,
    FAILED
}
