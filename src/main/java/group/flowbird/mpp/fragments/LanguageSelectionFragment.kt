package group.flowbird.mpp.fragments

import android.content.Intent
import group.flowbird.mpp.holders.CountryHolder
import java.util.Locale

/**
 * Lists the languages the device offers, each named in its own language. The choice returns under
 * the language key instead of the country key.
 */
class LanguageSelectionFragment : FullCountrySelectionFragment() {

    override fun initList() {
        val languages = Locale.getAvailableLocales()
            .map { it.language }
            .filter { it.isNotEmpty() }
            .distinct()
            .map { language ->
                val locale = Locale(language)
                CountryHolder().apply {
                    this.locale = locale
                    customName = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
                }
            }
            .filter { it.name.isNotEmpty() }
            .sortedBy { it.name }
        countryHolders = languages
        adapter.setItems(createListWithHeaders(languages))
    }

    override fun setResultData(intent: Intent, item: CountryHolder): Intent =
        intent.putExtra("com.parkeon-mpp.androidapp.language_label_bundle_key", item)
}
