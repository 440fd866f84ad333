package group.flowbird.mpp.monitor

/**
 * Target of the component's (empty) FlowbirdMonitor injection; nothing in the app reads it.
 */
class FlowbirdMonitor
