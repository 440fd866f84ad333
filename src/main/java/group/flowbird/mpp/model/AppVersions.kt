package group.flowbird.mpp.model

/** The app versions the backend supports; the first entry applies. */
data class AppVersions(val version: List<Version>)
