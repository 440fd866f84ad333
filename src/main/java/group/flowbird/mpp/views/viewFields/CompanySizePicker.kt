/*
 * Offers company-size choices loaded from two parallel string resource arrays, one of keys and one
 * of display titles. The field displays, stores and offers titles. getSelectedValueForBO maps the
 * selected title back to its key, and setSelectedValueByKey maps a key to its title.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.R

class CompanySizePicker : BasePickInputEditText<String> {
    /**
     * Insertion order follows the resource arrays, so the titles and the first key match the array
     * order.
     */
    private val titlesByKey: LinkedHashMap<String, String> = linkedMapOf()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        context.run {
            val choiceKeys = resources.getStringArray(R.array.company_size_keys_choices)
            val choiceValues = resources.getStringArray(R.array.company_size_values_choices)
            // The values array must be at least as long as the keys array. A duplicate key
            // overwrites the earlier title.
            choiceKeys.forEachIndexed { i, s ->
                val value = choiceValues[i]
                this@CompanySizePicker.titlesByKey[s] = value
            }
            listOfSelection = this@CompanySizePicker.titlesByKey.values.toTypedArray()
        }
    }

    override fun setSelectedText(value: String?) {
        setText(value)
    }

    /**
     * Searches the map for the selected title. With no selection, or a title that matches nothing,
     * it returns the first key, and it throws if the map is empty.
     */
    fun getSelectedValueForBO(): String {
        selectedValue?.let { value ->
            titlesByKey.forEach { (key, titleTranslation) ->
                if (value == titleTranslation) return key
            }
        }

        return titlesByKey.keys.first()
    }

    /**
     * Always returns the map's titles and ignores the values parameter.
     */
    override fun getListOfTitles(values: Array<String>): Array<String> {
        return titlesByKey.values.toTypedArray()
    }

    fun setSelectedValueByKey(key: String?) {
        // A null or unknown key sets selectedValue to null.
        selectedValue = key?.let { titlesByKey[it] }
    }
}
