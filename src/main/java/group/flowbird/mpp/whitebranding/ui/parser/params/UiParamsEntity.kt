package group.flowbird.mpp.whitebranding.ui.parser.params

import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature

/**
 * The parsed white-branding configuration.
 */
data class UiParamsEntity(
    val colorScheme: Map<String, Int> = emptyMap(),
    val colorSchemeBools: Map<String, Boolean> = emptyMap(),
    val features: List<WhiteBrandingFeature<Boolean>> = emptyList(),
    val specificValues: Map<String, String> = emptyMap(),
    val specificLists: Map<String, ArrayList<String>> = emptyMap()
)
