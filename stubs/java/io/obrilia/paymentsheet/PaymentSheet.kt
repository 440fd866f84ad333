// Stand-in for the payment SDK's sheet settings (no registry serves it): the settings are only kept.
package io.obrilia.paymentsheet

class PaymentSheet {

    data class Configuration(
        val merchantDisplayName: String,
        val appearance: Appearance?,
        val googlePay: GooglePayConfiguration?,
        val primaryButtonLabel: String?,
    ) {
        class Builder(private val merchantDisplayName: String) {
            private var appearance: Appearance? = null
            private var googlePay: GooglePayConfiguration? = null
            private var primaryButtonLabel: String? = null

            fun appearance(appearance: Appearance) = apply { this.appearance = appearance }
            fun googlePay(googlePay: GooglePayConfiguration) = apply { this.googlePay = googlePay }
            fun primaryButtonLabel(label: String) = apply { primaryButtonLabel = label }
            fun paymentSheetHeaderLabel(label: String) = this
            fun savedPaymentSheetHeaderLabel(label: String) = this
            fun allowsDelayedPaymentMethods(allows: Boolean) = this
            fun displaySavedPaymentMethodsCheckbox(display: Boolean) = this
            fun displaySavedPaymentMethods(display: Boolean) = this
            fun disableBranding(disable: Boolean) = this
            fun netceteraSDKApiKey(netceteraSDKApiKey: String?) = this
            fun build() = Configuration(merchantDisplayName, appearance, googlePay, primaryButtonLabel)
        }
    }

    data class Appearance(
        val colorsLight: Colors,
        val colorsDark: Colors,
        val shapes: Shapes,
        val typography: Typography,
        val primaryButton: PrimaryButton,
    )

    data class Colors(val primary: Int, val background: Int)

    data class Shapes(val cornerRadiusDp: Float, val borderStrokeWidthDp: Float)

    data class Typography(val fontSizeMultiplier: Float, val fontResId: Int)

    data class PrimaryButton(val colorsLight: PrimaryButtonColors, val colorsDark: PrimaryButtonColors, val shape: PrimaryButtonShape)

    data class PrimaryButtonColors(val background: Int, val onBackground: Int, val border: Int)

    data class PrimaryButtonShape(val cornerRadiusDp: Float, val borderStrokeWidthDp: Float)

    data class GooglePayConfiguration(val environment: Environment, val countryCode: String, val currencyCode: String) {
        enum class Environment { Production, Test }
    }
}
