package group.flowbird.mpp.utils

/** Marks a model property with the key that a patch of the server's object uses for it. */
object ParkeonApiPatcher {

    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PatchableField(val name: String)
}
