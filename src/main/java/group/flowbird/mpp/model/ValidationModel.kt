package group.flowbird.mpp.model

import java.io.Serializable

/** The rules of a configurable form field: mandatory or not, the patterns it may match, digits only. */
data class ValidationModel(
    val isMandatory: Boolean? = null,
    val regex: List<String>? = null,
    val isOnlyDigits: Boolean? = null,
) : Serializable
