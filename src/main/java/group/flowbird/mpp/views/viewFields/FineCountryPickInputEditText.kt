package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.model.pojo.Country

/** Picker of the country a fine was issued in; a country without a name shows its ISO code. */
class FineCountryPickInputEditText : BasePickInputEditText<Country> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun getListOfTitles(values: Array<Country>): Array<String> = values.map { it.name ?: it.iso }.toTypedArray()

    override fun setSelectedText(value: Country?) {
        setText(value?.let { it.name ?: it.iso })
    }
}
