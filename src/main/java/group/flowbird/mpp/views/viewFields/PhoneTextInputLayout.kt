/*
 * Country-code phone input whose region comes from an in-memory override, else a code stored for
 * the current account, else the base class. That region picks the example number whose country
 * code is shown next to the flag icon.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.getExamplePhoneNumber
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class PhoneTextInputLayout : BaseCountryCodeView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var regionCodeOverride: String? = null

    override fun getRegionCode(): String {
        val account = getSharedPreferences().getString("com.parkeon-mpp.androidapp.preferences_username", "")
        // The stored key is the phone_code key with the saved username appended, so each account
        // keeps its own region.
        return regionCodeOverride
                ?: getSharedPreferences().getString("com.parkeon-mpp.androidapp.phone_code" + account, null)
                        ?: super.getRegionCode()
    }

    /**
     * The override stays only in this view and takes precedence over stored values; the start icon
     * is redrawn so it can reflect the new region.
     */
    override fun setRegionCode(isoRegionCode: String) {
        regionCodeOverride = isoRegionCode
        setStartIconDrawable(getResId())
    }

    private var phoneIconResId: Int = R.drawable.ic_phone_with_count_code_flag

    override fun getResId(): Int = phoneIconResId

    /**
     * Only stores the id; the shown icon changes the next time setRegionCode redraws it.
     */
    override fun setResId(resId: Int) {
        phoneIconResId = resId
    }
    override fun getIconWithFlagTextViewLayout(): View {
        val layout = super.getIconWithFlagTextViewLayout()
        val phoneNumber = getExamplePhoneNumber(getRegionCode())
        // If the region has no example number, the flag text view keeps whatever it showed before.
        phoneNumber?.let { number ->
            layout.findViewById<MTextView>(R.id.customViewFlagText)?.let {
                it.visibility = View.VISIBLE
                it.applyTextColor(uiParams.black100)
                it.text = "+ ${number.countryCode}"
            }
        }
        return layout
    }

    fun setPhoneIconVisibility(visibility: Int) {
        leftIconView.visibility = visibility
    }
}
