package group.flowbird.mpp.fragments.vehicles

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.R

/** The category of a vehicle; [identifier] is the value the backend and the vehicles store. */
enum class VehicleCategory(
    val identifier: String,
    @StringRes val categoryLabelId: Int,
    @DrawableRes val categoryIconId: Int,
) {
    @SerializedName("car")
    CAR("car", R.string.vehicle_category_car, R.drawable.ic_vehicle_car),

    @SerializedName("van")
    VAN("van", R.string.vehicle_category_van, R.drawable.ic_vehicle_van),

    @SerializedName("truck")
    TRUCK("truck", R.string.vehicle_category_truck, R.drawable.ic_vehicle_truck),

    @SerializedName("commercial")
    COMMERCIAL("commercial", R.string.vehicle_category_commercial, R.drawable.ic_vehicle_commercial),

    @SerializedName("ev")
    EV("ev", R.string.vehicle_category_ev, R.drawable.ic_vehicle_ev),

    @SerializedName("pmr")
    PMR("pmr", R.string.vehicle_category_pmr, R.drawable.ic_vehicle_pmr);

    companion object {
        /** A missing or unknown identifier reads as [CAR], like a vehicle without a category. */
        @JvmStatic
        fun getByIdentifier(identifier: String?): VehicleCategory =
            values().firstOrNull { it.identifier.equals(identifier, ignoreCase = true) } ?: CAR
    }
}
