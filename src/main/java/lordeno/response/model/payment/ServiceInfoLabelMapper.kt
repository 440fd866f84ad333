/*
 * Gives a service info's label for display, or an empty string when the label is null.
 */
package lordeno.response.model.payment

internal object ServiceInfoLabelMapper : (LordeNoServiceInfo) -> CharSequence {
    override fun invoke(serviceInfo: LordeNoServiceInfo): CharSequence {
        return serviceInfo.label ?: ""
    }
}
