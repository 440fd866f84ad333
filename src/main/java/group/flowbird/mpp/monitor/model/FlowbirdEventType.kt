package group.flowbird.mpp.monitor.model

/** Kinds of monitored app events; nothing in the app records one yet. */
enum class FlowbirdEventType
