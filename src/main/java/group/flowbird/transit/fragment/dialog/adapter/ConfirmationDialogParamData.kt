/*
 * Holds one row's optional icon resource, label and value text.
 */
package group.flowbird.transit.fragment.dialog.adapter

data class ConfirmationDialogParamData(
    val icon: Int?,
    val label: String?,
    val value: String?,
)
