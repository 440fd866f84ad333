/*
 * Builds a plain-text block of customer and device details in toString. The block starts with a
 * heading, then adds one "label: value" line each for email, phone, app version, device info and
 * the last stored park facility name. It ends with a closing message. Every line passes through
 * appendLine, which drops null or empty text and puts the newline before the text, so a missing
 * field leaves no blank line behind.
 */
package group.flowbird.mpp.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.version.AppVersionProvider

class CallCenterUserInformation(
    val context: Context,
    val customer: CustomerModel
) {

    /**
     * Writes "label: value" on a new line, or nothing when the value is null or empty. If the
     * label resource id cannot be resolved, the bare value is written instead, so the data still
     * appears without its label.
     */
    private fun appendField(stringBuilder: StringBuilder,
                            @StringRes nameOfFieldResId: Int,
                            value: String?) {
        if (!value.isNullOrEmpty()) {
            try {
                appendLine(stringBuilder,"${context.getString(nameOfFieldResId)}: $value")
            }
            catch (resourceNotFoundException: Resources.NotFoundException) {
                appendLine(stringBuilder,value)
            }
        }
    }

    private fun appendLine(stringBuilder: StringBuilder, value: String?) {
        if (!value.isNullOrEmpty()) {
            stringBuilder.append("\n")
            stringBuilder.append(value)
        }
    }

    /**
     * A failed package lookup yields "", which appendField then skips, so the version line is
     * simply left out.
     */
    private fun getAppVersion(): String {
        var version = ""
        try {
            version = AppVersionProvider().getActualVersion(this.context)
        }
        catch (exception: PackageManager.NameNotFoundException) {
            exception.printStackTrace()
        }
        return version
    }

    /**
     * Joins the device name and OS release with one space, so "Pixel 7" and "14" give "Pixel 7
     * 14". The space is added only when a name is already present, so without a name the result is
     * just the release.
     */
    private fun getDeviceInfo() : String {
        val deviceInfoStringBuilder = StringBuilder()

        val deviceName = getDeviceName()
        val deviceOsVersion: String? = Build.VERSION.RELEASE

        if (deviceName != null) {
            deviceInfoStringBuilder.append(deviceName)
        }

        if (deviceOsVersion != null)
        {
            if (deviceInfoStringBuilder.isNotEmpty()) {
                deviceInfoStringBuilder.append(" ")
            }

            deviceInfoStringBuilder.append(deviceOsVersion)
        }

        return deviceInfoStringBuilder.toString()
    }

    /**
     * The model is used alone when it already contains the manufacturer text, so "Google" and
     * "Google Pixel" give "Google Pixel". Otherwise both are joined, so "Google" and "Pixel 7"
     * give "Google Pixel 7". The check is case-sensitive, and the result is null if either value
     * is null.
     */
    private fun getDeviceName(): String? {
        val manufacturer: String? = Build.MANUFACTURER
        val model: String? = Build.MODEL
        var deviceName: String? = null
        if (model != null && manufacturer != null) {
            deviceName =
                    if (model.contains(manufacturer)) {
                        model
                    } else {
                        manufacturer + " " + model
                    }
        }

        return deviceName
    }

    private fun getLastParkFacilityName(): String? {
        // The default is "", so a missing key gives an empty string rather than null.
        return context.getParkeonSharedPreference().getString("last_park_facility_name", "")
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(context.getString(R.string.text_callcentreuserinfo_user_information))

        appendField(stringBuilder, R.string.email, this.customer.email)
        appendField(stringBuilder, R.string.mobile_number, this.customer.phone)
        appendField(stringBuilder, R.string.app_version, getAppVersion())
        appendField(stringBuilder, R.string.device_info, getDeviceInfo())
        val facilityName = this.getLastParkFacilityName()
        if (facilityName != null && facilityName.isNotEmpty())
        {
            appendField(stringBuilder, R.string.parking_facility_suggestion,
                facilityName)
        }
        // The leading "\n" plus appendLine's own newline leave a blank line before the closing
        // message, and the block ends with a newline.
        appendLine(stringBuilder, "\n${context.getString(
            R.string.text_callcentreuserinfo_do_not_remove_message)} \n")

        return stringBuilder.toString()
    }
}
