package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

/** Picker of a fine's place by name (e.g. the city of a fine searched for). */
class FinePickInputEditText : BasePickInputEditText<String> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun getListOfTitles(values: Array<String>): Array<String> = values

    override fun setSelectedText(value: String?) {
        setText(value)
    }
}
