/*
 * Turns a bought information ticket into one value for the screen: its big image, label, big
 * description and options.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.utils.InfoTicketOptions
import group.flowbird.transit.utils.getInfoTicketOptions
import lordeno.response.model.datablock.BoughtProduct

/** An information ticket: picture, name, text and its "learn more" link. */
class InfoDetailsTicketViewModel : BaseViewModel() {

    data class InfoDetails(val image: String?, val label: String?, val description: String?, val options: InfoTicketOptions)

    val infoDetailsLiveData: MutableLiveData<InfoDetails> = MutableLiveData()

    fun initProduct(product: BoughtProduct) {
        val info = product.dataBlockInfo
        /**
         * With no data block info, image, label and description are null, but the options are
         * still built.
         */
        infoDetailsLiveData.value = InfoDetails(info?.imageBig, info?.label, info?.descriptionBig, getInfoTicketOptions(product))
    }
}
