/*
 * Immutable search area given as a centre coordinate pair plus a radius.
 */
package lordeno.request

data class CircleSearch(
    val latitude: Double,
    val longitude: Double,
    val radius: Double
)
