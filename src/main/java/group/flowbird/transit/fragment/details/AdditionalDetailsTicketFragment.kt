/*
 * Fills a ticket's additional-information section from view model data. applyAddInfoView asks the
 * view model to prepare the data, then observes its live data with the view's lifecycle. Each
 * emitted list of type and number pairs is written into matching title and value text views. The
 * section stays untouched when the list is empty.
 */
package group.flowbird.transit.fragment.details

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.AdditionalParamsType
import group.flowbird.transit.utils.getTitleForDetails
import group.flowbird.transit.viewmodel.TicketDetailsViewModel

@StabilityInferred(parameters = 1)
abstract class AdditionalDetailsTicketFragment : TransitDetailsFragment() {

    abstract val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding?
    abstract val dividerBeforeInformationView: View?

    private fun populateAdditionalInfo(pairs: List<Pair<AdditionalParamsType, Int>>) {
        additionalDetailsTicketBinding?.let {
            // Pairs are matched to these four slots by index, so the list may hold at most four
            // entries.
            val infoTextViews = listOf( it.infoFirst, it.infoSecond, it.infoThird, it.infoFourth)
            val additionalInfoTextViews = listOf( it.additionalInfoFirst, it.additionalInfoSecond, it.additionalInfoThird, it.additionalInfoFourth)
            //Fill the title and value views for each pair
            for (i in pairs.indices) {
                showInfoText(infoTextViews[i],
                    getTranslatedString(getTitleForDetails(pairs[i].first)))
                showInfoText(additionalInfoTextViews[i], pairs[i].second.toString())
            }
            //Show the section only if there is something to show
            if (pairs.isNotEmpty()) {
                it.root.visibility = View.VISIBLE
                dividerBeforeInformationView?.visibility = View.VISIBLE
                // Three pairs fill the first three slots and show the inner divider, while two
                // pairs leave it hidden.
                if(pairs.size>2){
                    it.informationDivider.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showInfoText(textView: MTextView, information: String) {
        with(textView) {
            visibility = View.VISIBLE
            applyTextColor(textView, uiParams.black100)
            text = information
        }
    }

    fun applyAddInfoView(viewModel: TicketDetailsViewModel) {
        viewModel.prepareAdditionalInformation()
        // The observer stops with the view's lifecycle, and the !! relies on the live data never
        // emitting null.
        viewModel.additionalInfoLiveData.observe( viewLifecycleOwner) { populateAdditionalInfo(it!!) }
    }

}
