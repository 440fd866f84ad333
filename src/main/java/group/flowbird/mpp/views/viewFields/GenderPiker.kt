/*
 * Hands the fixed list Mr, Mrs and Ms to the base picker as soon as it is built, and shows the
 * picked entry unchanged.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

/** Picks the customer's form of address; the back office keeps it as the honorific prefix. */
class GenderPiker : BasePickInputEditText<String> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setListOfSelection(HONORIFIC_PREFIXES)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setListOfSelection(HONORIFIC_PREFIXES)
    }

    /**
     * The same string as selectedValue. The titles equal the values, so the text shown is what
     * gets stored.
     */
    val selectedValueForBO: String? get() = selectedValue

    override fun getListOfTitles(values: Array<String>): Array<String> = values

    override fun setSelectedText(value: String?) {
        setText(value)
    }

    companion object {
        private val HONORIFIC_PREFIXES = arrayOf("Mr", "Mrs", "Ms")
    }
}
