package group.flowbird.mpp.listeners

/** Marks a host activity that watches the network for its fragments. */
interface NetworkManager
