/*
 * A history-search list picker of the customer's vehicles, labelled by plate and label.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle

/** The customer's vehicle the history search keeps, shown as "plate - label". */
class VehicleListPickField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ListPickInputField<LocalVehicle>(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A null plate or blank label is dropped. "AB12" with a blank label shows "AB12", and neither
     * gives "".
     */
    override fun getValueText(value: LocalVehicle): String? = listOfNotNull(value.plate, value.label?.takeIf { it.isNotBlank() }).joinToString(" - ")
}
