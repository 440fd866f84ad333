/*
 * Immutable pairing of a third-party adapter id with an operator id, compared by value.
 */
package lordeno.request

data class ThirdPartyInfo(
    val thirdPartyAdapterId: String,
    val operatorId: String
)
