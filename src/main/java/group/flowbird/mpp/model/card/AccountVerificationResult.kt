/*
 * Gson-mapped result of an account verification, holding the references, the tokenization output
 * and the threeDsFlow value as a string.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class AccountVerificationResult(
    @SerializedName("references") val references: ReferencesResponse,
    @SerializedName("tokenizationOutput") val tokenizationOutput: TokenizationOutputResponse,
    @SerializedName("threeDsFlow") val threeDsFlow: String
)
