package group.flowbird.mpp.rest

/** JSON-Patch (RFC 6902) operations; toString gives the wire name. */
enum class PatchOperation(private val op: String) {
    ADD("add"),
    REMOVE("remove"),
    REPLACE("replace");

    override fun toString(): String = op
}
