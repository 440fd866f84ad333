/*
 * Builds the bottom-sheet view that shows one point of sale's details, as a default method any
 * implementer inherits. It inflates the layout, colours its texts from the branding parameters in
 * the context, then fills photo, title, address, distance and price from the PosDetailsInitData.
 * Rows whose data is missing are hidden rather than shown empty, and a new view is inflated on
 * every call.
 */
package group.flowbird.mpp.interfaces

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BottomSheetFillBinding
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.model.map.data.ArriveFilters
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Currency

interface NavitiaDestination {
    fun providePosDetailsView(posDetailsInitData: PosDetailsInitData): View {
        val binding = BottomSheetFillBinding.inflate(LayoutInflater.from(posDetailsInitData.context))
        val uiParams = posDetailsInitData.context.uiParams
        val currentLocation = posDetailsInitData.currentLocation
        val pos = posDetailsInitData.pos
        val parkingData = pos.parkingData

        // The container and tab layout of this layout are always hidden here, so only the summary
        // rows stay visible.
        binding.container.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE

        // Main texts take the full black shade and their labels the lighter black50 shade.
        listOf(binding.title, binding.distanceValue, binding.priceValue).forEach { view -> view.applyTextColor(uiParams.black100) }
        listOf(binding.address, binding.distanceLabel, binding.priceLabel).forEach { view -> view.applyTextColor(uiParams.black50) }

        // Only the first image is loaded; the let yields null when parkingData, its images or the
        // list itself is absent or empty.
        val parkPhotoRequestBuilder = parkingData?.images?.firstOrNull()?.let { posImage ->
            Glide.with(posDetailsInitData.context)
                .load(posImage.url)
                .placeholder(NoTitleActivity.getImagePlaceholder(posDetailsInitData.context, uiParams.primary100))
                .fitCenter()
                .into(binding.parkPhoto)
        }

        // With no image to load, a fixed drawable fills the photo slot instead of leaving it
        // blank.
        if (parkPhotoRequestBuilder == null) {
            binding.parkPhoto.setImageDrawable(AppCompatResources.getDrawable(posDetailsInitData.context, 2131755008))
        }

        // The translated template receives the label and the number wrapped in parentheses, so
        // label "Main" and number 12 give the arguments "Main" and "(12)".
        binding.title.text = posDetailsInitData.context.getTranslatedString(2131954758)
            .format(pos.label, "(${pos.posNumber})")

        // The operator name is shown only when branding enables it and the name is neither null
        // nor blank.
        var operatorName: String? = null
        if (uiParams.isOperatorNameDisplayEnabled) {
            if (parkingData?.operatorName.isNotNullOrBlank()) {
                operatorName = parkingData?.operatorName
            }
        }

        // Each optional part carries its own leading space or is empty, and trim drops the
        // leftover edge spaces, so a missing address with region "MI" gives "MI" rather than "
        // MI".
        binding.address.text =
            posDetailsInitData.context.getTranslatedString(2131956190)
                .format(
                    parkingData?.address ?: "",
                    parkingData?.region?.let { " $it" } ?: "",
                    parkingData?.postalCode?.let { " $it" } ?: "",
                    operatorName?.let { " ($it)" } ?: ""
                ).trim()

        // Distance needs the user's position, so both its label and value hide together when there
        // is none.
        val distanceVisibility = if (currentLocation != null) View.VISIBLE else View.GONE
        binding.distanceLabel.visibility = distanceVisibility
        binding.distanceValue.visibility = distanceVisibility
        if (currentLocation != null) {
            // Location.distanceTo returns metres; the point's imperialUnits flag decides how they
            // are displayed.
            val distance = currentLocation.distanceTo(pos.toLocation())
            binding.distanceValue.text = ParkeonUtils.getDisplayDistance(distance, pos.imperialUnits)
        }

        val currency = parkingData?.currency
        val amount = parkingData?.amount
        // Price is shown only when both currency and amount are present.
        val priceVisibility = if (currency != null && amount != null) View.VISIBLE else View.GONE
        binding.priceLabel.visibility = priceVisibility
        binding.priceValue.visibility = priceVisibility
        if (priceVisibility == View.VISIBLE) {
            // An unavailable point shows a translated notice in place of its price.
            binding.priceValue.text = if (ArriveFilters.isUnavailable(pos)) {
                posDetailsInitData.context.getTranslatedString(2131953625)
            } else {
                ParkeonUtils.getFreeOrAmountLabel(posDetailsInitData.context, amount, Currency.getInstance(currency))
            }
        }

        return binding.root
    }
}
