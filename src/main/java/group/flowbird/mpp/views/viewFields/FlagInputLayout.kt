package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

/** A licence plate field; its start icon shows the flag of the plate's country (the region code). */
class FlagInputLayout : BaseCountryCodeView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
