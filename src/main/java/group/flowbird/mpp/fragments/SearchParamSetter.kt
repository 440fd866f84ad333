/*
 * Applies translated texts, white-label colours and the brand font to a search screen's binding.
 * setParams works only on a SearchFragmentBinding. The texts and colours are set at once, and the
 * font, when one is configured, arrives later through a callback.
 */
package group.flowbird.mpp.fragments

import android.graphics.Typeface
import androidx.annotation.StringRes
import androidx.core.provider.FontsContractCompat
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * The texts, font and white-label colours of a search screen: the field's hint, the title shown
 * before any search and the message shown when a search finds nothing.
 */
class SearchParamSetter(
    @StringRes private val hintResId: Int,
    @StringRes private val emptyTitleResId: Int,
    @StringRes private val noResultResId: Int?,
    private val fontManager: FontManager,
) {
    fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Any other binding, or null, leaves the screen untouched.
        val search = binding as? SearchFragmentBinding ?: return
        val context = search.root.context
        with(search) {
            searchField.hint = DynamicViewUtils.getTranslatedText(context, hintResId)
            searchField.setTextColor(uiParams.black100)
            searchField.setHintTextColor(uiParams.black50)
            recentSearchesLabel.text = DynamicViewUtils.getTranslatedText(context, emptyTitleResId)
            recentSearchesLabel.applyTextColor(uiParams.black50)
            // A null resource id clears the no-result text instead of leaving the layout's text.
            noResultText.text = noResultResId?.let { DynamicViewUtils.getTranslatedText(context, it) }
            noResultText.applyTextColor(uiParams.black100)
            noResultForRequest.applyTextColor(uiParams.black50)
            searchIcon.applyTintColorOnImageView(uiParams.secondaryIcon100)
            clearSearchButton.applyTintColorOnImageView(uiParams.secondaryIcon100)
            divider.setBackgroundColor(uiParams.black20)
        }
        // The system default keeps the layout's font, so no font request is made.
        if (uiParams.fontFamily == SYSTEM_FONT) return
        fontManager.getFont(uiParams.fontFamily, null, callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) {
                // Only the search field gets the retrieved typeface; the labels keep theirs.
                search.searchField.typeface = typeface
            }
        })
    }

    private companion object {
        const val SYSTEM_FONT = "systemDefault"
    }
}
