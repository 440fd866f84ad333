/*
 * Shows the details of a transit ticket that has already been bought. onCreate builds a
 * BoughtProduct from the "product" argument string and gives it to a TicketDetailsViewModel.
 * onViewCreated styles the views, observes the view model's product and progress LiveData, and
 * then asks it to prepare the progress data. Product emissions fill the label, image, HTML
 * description, dates and price, and progress emissions configure a circular ProgressBarWithText.
 * Each view is reached through an open property that reads from commonDetailsViewBinding by
 * default, and when a property yields null the matching step is skipped.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide

import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.TransitTicketDetailBinding
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.progressbar.BigCircleProgress
import group.flowbird.transit.customview.progressbar.ProgressBarWithText
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.typeOfTicket
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.roundTopCorners
import group.flowbird.transit.utils.view.setShapeBackground
import group.flowbird.transit.viewmodel.TicketDetailsViewModel

/**
 * Subclasses must supply commonDetailsViewBinding; trackScreenNameResId defaults to null.
 */
abstract class CommonActiveTicketDetailsFragment(
    override val trackScreenNameResId: Int? = null
) : AdditionalDetailsTicketFragment() {

    /**
     * Fragment-scoped view model whose product is overwritten in every onCreate, including after
     * the fragment is recreated.
     */
    private val viewModel by viewModels<TicketDetailsViewModel>()

    /**
     * When this is null, every view property derived from it below also returns null, so binding
     * and styling do nothing.
     */
    abstract val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding?

    override val dividerBeforeInformationView: View? get() = commonDetailsViewBinding?.dividerBeforeInformation

    override val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding?
        get() = commonDetailsViewBinding?.additionalParams

    /**
     * These are open so a subclass can point a single view at another layout while keeping the
     * default binding for the rest.
     */
    open val rootViewGroup: ViewGroup? get() = commonDetailsViewBinding?.root
    open val progressView: ProgressBarWithText? get() = commonDetailsViewBinding?.progressTime

    open val layoutTicketToBuy: TransitTicketDetailBinding? get() = commonDetailsViewBinding?.layoutTicketToBuy

    open val descriptionTextView: MTextView? get() = commonDetailsViewBinding?.description
    open val descriptionTitleView: MTextView? get() = commonDetailsViewBinding?.descriptionTitle
    open val startDateTextView: MTextView? get() = commonDetailsViewBinding?.startDate
    open val startDateTitleView: MTextView? get() = commonDetailsViewBinding?.startTitle
    open val endDateTextView: MTextView? get() = commonDetailsViewBinding?.endDate
    open val endDateTitleView: MTextView? get() = commonDetailsViewBinding?.endTitle

    open val purchaseDateTextView: MTextView? get() = commonDetailsViewBinding?.purchaseDateTxt
    open val purchaseDateTitleView: MTextView? get() = commonDetailsViewBinding?.purchaseTitle

    open val totalPriceTextView: MTextView? get() = commonDetailsViewBinding?.totalPrice
    open val priceTitleView: MTextView? get() = commonDetailsViewBinding?.priceTitle

    /**
     * Takes a nullable view so that callers can pass possibly missing views without checking them
     * first.
     */
    private fun applyBlackTextColor(textView: TextView?) {
        textView?.applyTextColor(uiParams.black100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initUI()
        observeProduct()
        observeProgressTime()
        applyAddInfoView(viewModel)
        // Runs after both observers are attached to viewLifecycleOwner, so the progress data it
        // prepares reaches initProgressView.
        viewModel.prepareDataForInitProgressTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so initUI and the observers always find a product. A missing
        // argument passes a null string to BoughtProduct.
        viewModel.product = BoughtProduct(arguments?.getString("product"))
    }

    private fun observeProgressTime() {
        viewModel.progressTimeLiveData.observe(viewLifecycleOwner) { data ->
            initProgressView(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts notification 218 with a null payload each time this fragment is destroyed.
        NotificationCenter.notify(218, null)
    }

    private fun observeProduct() {
        viewModel.productLiveData.observe(viewLifecycleOwner) { data ->
            bindProductDetails(data)
        }
    }

    fun bindProductDetails(product: BoughtProduct) {
        // If dataBlockInfo is null, the label, description and image keep whatever they showed
        // before.
        product.dataBlockInfo?.apply {
            layoutTicketToBuy?.transitTicketLabel?.text = label
            // A null descriptionBig leaves the description untouched. Otherwise it is converted
            // from HTML into a Spanned before link handling is added.
            descriptionBig?.also { description ->
                setDescriptionText(ApplicationUtils.formatHtmlString(description))
            }
            layoutTicketToBuy?.transitTicketImage?.also { icon ->
                Glide.with(icon.context)
                    .load(imageBig)
                    .placeholder(uiParams.secondary100)
                    .centerCrop()
                    .into(icon)
            }
        }
        product.dataBlock?.dataBlockContent?.dataBlockData?.apply {
            // Without a context, as when the fragment is detached, no dates or price are written.
            context?.also { context ->
                startDateTextView?.text = startDate?.let {
                    formatDetailsDate(it, context)
                }
                val validEndDate = endDate?.let {
                    formatDetailsDate(it, context)
                }
                // With no end date only the title is hidden. endDateTextView keeps its visibility
                // and its previous text.
                if (validEndDate == null) {
                    endDateTitleView?.visibility = View.GONE
                } else {
                    endDateTextView?.text = validEndDate
                }
                purchaseDateTextView?.text = issuingDate?.let {
                    formatDetailsDate(it, context)
                }

                // A null formattedPrice clears the price text. Otherwise validatePrice receives it
                // together with the raw price and currency.
                totalPriceTextView?.text = formattedPrice?.let {
                    validatePrice(
                        it, context, price, currency
                    )
                }
            }
        }
    }

    private fun setDescriptionText(formattedDescription: Spanned) {
        // If any link in the root component chain is null, applyLinkFeatures receives a null click
        // handler.
        descriptionTextView?.applyLinkFeatures(
            uiParams, formattedDescription,
            ApplicationParkeon.getRootComponent()?.transitUrlClickHandlerComponent()?.create(
                activity,
                viewLifecycleOwner.lifecycle
            )?.onUrlClickHandler()
        )
    }

    private fun initUI() {
        rootViewGroup?.setShapeBackground()

        progressView?.let { progressBarWithText ->
            val product = viewModel.product
            progressBarWithText.setOnCallbackFull {
                // When the bar is full, typeOfTicket picks one of three branches: the first
                // refills it with restProgressTime, the second resets it with 0, 0 and false, and
                // the third does nothing.
                product.typeOfTicket({
                    progressBarWithText.updateProgress(viewModel.restProgressTime)
                }, {
                    progressBarWithText.applyState(0, 0, false)
                }, {})
            }
        }

        layoutTicketToBuy?.also { layout ->
            layout.root.roundTopCorners()
            layout.dividerTop.setBackgroundColor(uiParams.white100)
            layout.dividerBottom.setBackgroundColor(uiParams.white100)
        }
        // Every title and value view, plus the two additional-info views, gets black100. A null
        // entry is skipped by applyBlackTextColor.
        arrayOf<TextView?>(
            layoutTicketToBuy?.transitTicketLabel,

            startDateTitleView,
            endDateTitleView,
            purchaseDateTitleView,
            priceTitleView,
            descriptionTitleView,

            startDateTextView,
            endDateTextView,
            purchaseDateTextView,
            totalPriceTextView,

            additionalDetailsTicketBinding?.infoFirst,
            additionalDetailsTicketBinding?.additionalInfoFirst
        ).forEach { item ->
            applyBlackTextColor(item)
        }
    }

    /**
     * The triple's fields are passed in order, and each emission creates a fresh
     * BigCircleProgress.
     */
    fun initProgressView(data: Triple<Int, Int, Boolean>) {
        progressView?.initProgress(
            BigCircleProgress(),
            uiParams,
            data.first,
            data.second,
            data.third
        )
    }
}
