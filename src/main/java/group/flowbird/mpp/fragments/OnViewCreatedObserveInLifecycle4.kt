package group.flowbird.mpp.fragments

// Collector handed to observeInLifecycle in ParkingMapFragment.onViewCreated; it ignores the emitted value.
internal val onViewCreatedObserveInLifecycle4: suspend (Any?) -> Unit = { }
