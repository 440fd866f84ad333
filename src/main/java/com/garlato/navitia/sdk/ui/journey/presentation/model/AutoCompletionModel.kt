/*
 * Groups a list of autocompletion items with an isHistory flag.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class AutoCompletionModel(
    val isHistory: Boolean,
    val items: List<AutoCompletionItemModel>
)
