/*
 * Builds the bottom sheet for an off-street point of sale. The sheet has a header (photo, title,
 * address, distance, price), a tab strip whose tabs swap views inside one container, and a bottom
 * bar that is either a "not mobile" message or a continue button. initPosDetails is the entry
 * point. It inflates the fill layout, fills the header, and adds the tabs: Details always, How to
 * park when the subclass enables it, Photos when images exist. It then shows the details view,
 * builds the bar and passes both to setContent. Tab clicks are routed by comparing translated tab
 * text, so the tab titles and the routing branches must use the same getTranslatedString keys.
 */
package group.flowbird.mpp.initializers.pos

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import androidx.core.provider.FontsContractCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BottomSheetDetailsBinding
import group.flowbird.mpp.databinding.BottomSheetFillBinding
import group.flowbird.mpp.databinding.BottomSheetHeadBinding
import group.flowbird.mpp.databinding.BottomSheetMainButtonLayoutBinding
import group.flowbird.mpp.databinding.BottomSheetMessageLayoutBinding
import group.flowbird.mpp.databinding.BottomSheetPhotosBinding
import group.flowbird.mpp.enumeration.DayOfWeek
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.AmenitiesAdapter
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.PhotosAdapter
import group.flowbird.mpp.initializers.SwipeIndicatorInitializer
import group.flowbird.mpp.model.map.data.ArriveFilters
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Images
import group.flowbird.mpp.model.pojo.map.pos.ParkingData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import group.flowbird.mpp.model.pojo.map.pos.TariffInformation
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ParkeonUtils.adaptCurrencyPositionToSymbol
import group.flowbird.mpp.utils.ParkeonUtils.getFreeOrAmountLabel
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.isPhoneVerificationRequired
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Currency

/**
 * Has no fields. Each call builds new views from the Pos, UiParams and activity passed in.
 * Subclasses must supply the How to park hooks and may override getPhotosView and
 * getBottomSheetBar.
 */
abstract class BaseOffStreetDetails : PosDetailsInitializer {

    /**
     * Builds the content of the Details tab. Amenities, hours, space and tariff rows are set to
     * VISIBLE or GONE on every call. The general info, height and width rows are only ever
     * switched to VISIBLE here, so when there is no data they keep whatever visibility the
     * inflated layout gives them.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun createDetailsView(context: AbstractActivity, pos: Pos, uiParams: UiParams): View {
        val bottomSheetDetailsLayoutBinding =
            BottomSheetDetailsBinding.inflate(LayoutInflater.from(context))
        bottomSheetDetailsLayoutBinding.run {
            // The extension icon and label always get the success color; whether the extension row
            // shows at all is decided further down from isExtendable.
            iconExtension.applyTintColorOnImageView(uiParams.success100)
            labelExtension.applyTextColor(uiParams.success100)
            arrayOf(
                amenitiesLabel,
                generalInfoLabel,
                generalInfo,
                hoursOfOperationLabel,
                hoursOfOperationValue,
                spaceAvailabilityLabel,
                spaceAvailabilityValue,
                heightSizeLabel,
                heightSizeValue,
                widthSizeLabel,
                widthSizeValue,
                tariffInfoLabel,
                tariffInfoValue
            ).forEach { it.applyTextColor(uiParams.black100) }

            val parkingData = pos.parkingData
            // Height and width restrictions are shown in their own rows, not as amenities
            val amenities: List<ServiceOptions> =
                parkingData?.serviceOptions?.filter {
                    // This filter has side effects: it fills the dedicated rows while it builds
                    // the list. Disabled options are dropped. Enabled height or width options are
                    // written to their own rows and then dropped. For example, enabled options
                    // [wifi, maximumHeadSpaceInMeters=2.1] show the height row as "2.1 m" and
                    // leave [wifi] as amenities. If two options share a key, the last one's text
                    // stays.
                    var filtered = it.enabled
                    if (filtered) {
                        // Keys are matched ignoring case, so "MAXIMUMHEADSPACEINMETERS" also goes
                        // to the height row.
                        val isHeightSpace =
                            it.key.equals("maximumHeadSpaceInMeters", ignoreCase = true)
                        val isWidthRestriction =
                            it.key.equals("widthRestrictionInMeters", ignoreCase = true)
                        if (isHeightSpace) {
                            heightSizeLabel.visibility = View.VISIBLE
                            heightSizeValue.visibility = View.VISIBLE
                            heightSizeValue.applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
                            heightSizeValue.text = "${it.value} m"
                        }
                        else if (isWidthRestriction) {
                            widthSizeLabel.visibility = View.VISIBLE
                            widthSizeValue.visibility = View.VISIBLE
                            widthSizeValue.applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
                            widthSizeValue.text = "${it.value} m"
                        }
                        // For enabled options, the result is true only when the key matched
                        // neither special key.
                        filtered = (!isHeightSpace && !isWidthRestriction)
                    }
                    filtered
                } ?: emptyList()
            val hasAmenities = amenities.isNotEmpty()
            // Sets the list's visibility; the label follows on the next line with the same
            // condition.
            amenitiesRecyclerView(bottomSheetDetailsLayoutBinding, hasAmenities)
            amenitiesLabel.visibility = if (hasAmenities) View.VISIBLE else View.GONE
            if (hasAmenities) {
                // The layout manager and adapter are only attached when there is something to
                // show. The adapter gets its own ArrayList copy of the filtered options.
                amenitiesRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                amenitiesRecyclerView.adapter =
                    AmenitiesAdapter(context, ArrayList(amenities), uiParams)
            }

            // A null isExtendable counts as false, so the row is hidden.
            allowsExtension.visibility =
                if (parkingData?.isExtendable == true) View.VISIBLE else View.GONE

            val hours = parkingData?.hours
            // An empty hours string hides both rows. A string of only spaces is not empty, so it
            // would still show.
            val hasHours = hours != null && hours.isNotEmpty()
            hoursOfOperationLabel.visibility = if (hasHours) View.VISIBLE else View.GONE
            hoursOfOperationValue.visibility = if (hasHours) View.VISIBLE else View.GONE
            if (hasHours) {
                hoursOfOperationValue.text = parkingData?.hours
            }

            // Status is compared case-sensitively against two exact values. Any other status,
            // including null, leaves spaceAvailability null, and both rows are hidden. For
            // example, "limited" with remaining 3 shows "<limited text> | 3 <spot text>".
            val status = parkingData?.spaceAvailability?.status
            var spaceAvailability: String? = null
            if (status == "limited") {
                spaceAvailability = String.format(
                    "%s | %s %s",
                    context.getTranslatedString(R.string.space_count_limited),
                    parkingData?.spaceAvailability?.remaining,
                    context.getTranslatedString(R.string.space_count_spot),
                )
            } else if (status == "unavailable") {
                spaceAvailability = context.getTranslatedString(R.string.unavaiable)
            }
            // Both rows share one condition; the value text is set even when hidden, which then
            // only clears it.
            val hasSpace = !spaceAvailability.isNullOrEmpty()
            spaceAvailabilityLabel.visibility = if (hasSpace) View.VISIBLE else View.GONE
            spaceAvailabilityValue.visibility = if (hasSpace) View.VISIBLE else View.GONE
            spaceAvailabilityValue.text = spaceAvailability
            // A null description becomes an empty string, so the concatenation below never shows
            // the text "null".
            val generalParkingDescription =
                if (parkingData?.description != null) parkingData.description else ""
            // Disclaimers are joined with "\n", then line breaks are normalised to the platform
            // separator. "\r\n" must be replaced before "\n". In the other order each "\r\n" would
            // become "\r" plus a separator.
            val disclaimers =
                (parkingData?.disclaimers?.joinToString("\n") ?: "")
                    .replace("\r\n", System.lineSeparator())
                    .replace("\n", System.lineSeparator())

            // Description and disclaimers are joined directly, with no separator inserted between
            // them.
            val generalInfo = generalParkingDescription + disclaimers

            // The row is shown only when the combined text is non-empty. The local generalInfo
            // shadows the binding's view, hence the explicit this. below.
            if (generalInfo.isNotEmpty()) {
                generalInfoLabel.visibility = View.VISIBLE
                this.generalInfo.visibility = View.VISIBLE
                this.generalInfo.text = generalInfo
            }

            // Tariff rows are filled last, from the same parkingData; bindTariffInfo sets its own
            // visibility.
            bindTariffInfo(parkingData, tariffInfoLabel, tariffInfoValue, context)

            return root
        }
    }

    /**
     * Sets visibility on the binding passed as argument, not on the receiver. At the one call site
     * both are the same binding.
     */
    private fun BottomSheetDetailsBinding.amenitiesRecyclerView(
        bottomSheetDetailsLayoutBinding: BottomSheetDetailsBinding,
        hasAmenities: Boolean
    ) {
        bottomSheetDetailsLayoutBinding.amenitiesRecyclerView.visibility =
            if (hasAmenities) View.VISIBLE else View.GONE
    }

    /**
     * Builds the continue button. An unavailable point of sale gets the lighter primary50
     * background and is disabled. Clicking runs continueAction.
     */
    @SuppressLint("InflateParams")
    private fun createOffStreetButton(
        context: AbstractActivity,
        icon: Drawable? = null,
        params: UiParams,
        continueAction: () -> Unit,
        isUnavailablePos: Boolean,
    ): View {
        val bottomSheetMainButtonLayoutBinding =
            BottomSheetMainButtonLayoutBinding.inflate(LayoutInflater.from(context))
        bottomSheetMainButtonLayoutBinding.run {
            bottomSheetButton.text = context.getTranslatedString(R.string.OffstreetContinue)
            bottomSheetButton.setTextColor(params.primaryButton100)
            bottomSheetButton.setBackgroundColor(
                params.primary50.takeIf { isUnavailablePos } ?: params.primary100,
            )
            bottomSheetButton.setOnClickListener {
                continueAction()
            }
            run {
                // The icon is optional and is tinted white when present; getBottomSheetBar passes
                // none, so this branch is skipped there.
                if (icon != null) {
                    bottomSheetButton.icon = icon.applyTintColorOnDrawable(params.white100)
                }
            }
            // Enabled only when the point of sale is available and the user-blocked value is
            // exactly false. A null value (not known yet) falls to false, so the button stays
            // disabled. Examples: available and blocked=false gives enabled; available and
            // blocked=null gives disabled.
            bottomSheetButton.isEnabled = isUnavailablePos.not() && context.flowbirdRepository
                .getAccountRepository().isUserBlocked().value?.not() ?: false

            return root
        }
    }

    /**
     * Builds the message shown instead of the button for points of sale that are not mobile. The
     * text and a border stroke both use black50.
     */
    @SuppressLint("InflateParams")
    private fun createNotMobileMessageView(
        context: AbstractActivity,
        uiParams: UiParams
    ): View {
        val bottomSheetMessageLayoutBinding =
            BottomSheetMessageLayoutBinding.inflate(LayoutInflater.from(context))
        bottomSheetMessageLayoutBinding.run {
            notMobileGarageInfoMessage.text = context.getTranslatedString(R.string.non_mobile_text)
            notMobileGarageInfoMessage.setTextColor(uiParams.black50)
            // mutate() gives this view its own copy of the drawable, so changing the stroke does
            // not change other views that use the same resource. The cast requires the resource to
            // be a GradientDrawable; anything else throws.
            notMobileGarageInfoMessage.background =
                AppCompatResources.getDrawable(
                    notMobileGarageInfoMessage.context,
                    R.drawable.garage_not_mobile_background
                )
                    ?.mutate()
                    .let { drawable ->
                        (drawable as GradientDrawable).let {
                            it.setStroke(
                                notMobileGarageInfoMessage.resources.getDimensionPixelSize(R.dimen.border_width),
                                uiParams.black50
                            )
                            it
                        }
                    }

            return root
        }
    }

    /**
     * Styles the TabLayout and adds one tab per title, in list order. The first color passed is
     * black100 with its alpha set to 50 out of 255.
     */
    private fun styleBottomSheetTabs(
        tabLayout: TabLayout,
        tabTitles: ArrayList<out String>,
        params: UiParams
    ): TabLayout {
        tabLayout.setBackgroundColor(params.white100)
        tabLayout.applyColorOnTabLayout(
            ColorUtils.setAlphaComponent(params.black100, 50),
            params.secondary100,
            params.secondary100
        )

        // TabLayout selects the first tab added when none is selected. That selection happens
        // before initPosDetails registers its listener, so the listener never sees it.
        tabTitles.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }

        // Each tab asks for the branded font on its own. When the font arrives, the callback
        // replaces the tab text with a span over the whole text. A null typeface still resets the
        // text, just without the span. The plain characters stay the same, so tab routing by
        // text.toString() still matches.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.let {
                val fontManager: FontManager = FontManager(context = tabLayout.context)
                fontManager.getFont(
                    params.fontFamily,
                    null,
                    callback = object : FontsContractCompat.FontRequestCallback() {
                        override fun onTypefaceRetrieved(typeface: Typeface?) {
                            super.onTypefaceRetrieved(typeface)
                            val s = SpannableString(it.text)
                            typeface?.let {
                                s.setSpan(
                                    WhitebrandingTypefaceSpan(
                                        params.fontFamily,
                                        it
                                    ), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            tab.text = s
                        }
                    }
                )
            }
        }

        return tabLayout
    }

    /**
     * Fills the tariff rows. Both rows are visible exactly when tariffInformation is non-null.
     * Each tariff subtype builds its own lines in a StringBuilder, and prices are formatted with
     * the tariff's currency.
     */
    private fun bindTariffInfo(
        parkingData: ParkingData?,
        tariffInfoLabel: TextView,
        tariffInfoValue: TextView,
        context: AbstractActivity,
    ) {
        val tariffInformation = parkingData?.tariffInformation
        tariffInfoLabel.visibility = if (tariffInformation != null) View.VISIBLE else View.GONE
        tariffInfoValue.visibility = if (tariffInformation != null) View.VISIBLE else View.GONE

        val tariffInfoBuilder = StringBuilder()

        if (tariffInformation != null) {
            // The currency field must be a code that java.util.Currency knows; otherwise
            // getInstance throws and the details view is not built.
            val currency = Currency.getInstance(tariffInformation.currency)
            when (tariffInformation) {
                is TariffInformation.StandardTariff -> {
                    // Standard tariff: two lines, the fixed price and the daily cap. The cap is
                    // appended as is, without currency formatting.
                    tariffInfoBuilder
                        .append(context.getTranslatedString(R.string.fixed_price))
                        .append(" ")
                        .append(
                            adaptCurrencyPositionToSymbol(
                                tariffInformation.basePrice,
                                currency
                            )
                        )
                        .appendLine()
                        .append(context.getTranslatedString(R.string.day_cap_label))
                        .append(" ")
                        .append(tariffInformation.dailyCap)
                }
                is TariffInformation.LongtermTariff -> {
                    // Long-term tariff: the overstay hourly rate line, then the additional-day
                    // rate line, each ending with a line break.
                    tariffInfoBuilder
                        .append(context.getTranslatedString(R.string.overdue_rate))
                        .append(" ")
                        .append(
                            adaptCurrencyPositionToSymbol(
                                tariffInformation.hourlyOverstayRate,
                                currency
                            )
                        )
                        .appendLine()
                        .append(context.getTranslatedString(R.string.daily_rate_additionnal_day))
                        .append(" ")
                        .append(
                            adaptCurrencyPositionToSymbol(
                                tariffInformation.additionalDayRate,
                                currency
                            )
                        )
                        .appendLine()
                }
                is TariffInformation.RushHoursTariff -> {
                    // Rush-hour tariff: fixed price, daily rate, then the rush-hour rate followed
                    // by a parenthesis. The parenthesis holds the covered days (weekdays plus
                    // Saturday or Sunday when flagged) and the start–end times, for example
                    // "<rate> (<days> 07:00 - 09:00)".
                    tariffInfoBuilder
                        .append(context.getTranslatedString(R.string.fixed_price))
                        .append(" ")
                        .append(
                            adaptCurrencyPositionToSymbol(
                                tariffInformation.rate,
                                currency
                            )
                        )
                        .appendLine()
                        .append(context.getTranslatedString(R.string.daily_rate))
                        .append(" ")
                        .append(
                            adaptCurrencyPositionToSymbol(
                                tariffInformation.dailyRate,
                                currency
                            )
                        )
                        .appendLine()
                        .append(context.getTranslatedString(R.string.hourly_rate))
                        .append(" ")
                        .append(
                            adaptCurrencyPositionToSymbol(
                                tariffInformation.rushHourRate,
                                currency
                            )
                        )
                        .append(" (")
                        .append(
                            DayOfWeek.getFormattedString(
                                context,
                                DayOfWeek.getDays(
                                    tariffInformation.includeSaturday,
                                    tariffInformation.includeSunday
                                )
                            )
                        )
                        .append(" ")
                        .append(
                            parseToOffsetDateTime(
                                tariffInformation.rushHourStartTime
                            )?.getShortTime(context = context)
                        )
                        .append(" - ")
                        .append(
                            parseToOffsetDateTime(
                                tariffInformation.rushHourEndTime
                            )?.getShortTime(context = context)
                        )
                        .append(")")
                }
                is TariffInformation.TimeBlockTariff -> {
                    // Time-block tariff: for each schedule, a days line, a "start - end" line,
                    // then one "price for duration" line per time block. A null schedules list
                    // adds nothing.
                    tariffInformation.schedules?.forEach { schedule ->
                        tariffInfoBuilder
                            .append(
                                DayOfWeek.getFormattedString(
                                    context,
                                    DayOfWeek.valueToSet(schedule.daysOfWeek)
                                )
                            )
                            .appendLine()
                            .append(parseToOffsetDateTime(schedule.startTime)?.getShortTime(context = context))
                            .append(" - ")
                            .append(parseToOffsetDateTime(schedule.endTime)?.getShortTime(context = context))
                            .appendLine()
                        schedule.timeBlocks?.forEach { timeBlock ->
                            tariffInfoBuilder
                                .append(adaptCurrencyPositionToSymbol(timeBlock.price, currency))
                                .append(" ")
                                .append(context.getTranslatedString(R.string.light_for))
                                .append(" ")
                                .append(
                                    parseToOffsetDateTime(
                                        timeBlock.duration
                                    )?.let {
                                        // The block duration goes through the same date parser as
                                        // the times; the parsed value is then turned into a short
                                        // duration label by IsoUtils.
                                        IsoUtils.parseTimeCount(it).getShortMode(context, false, false)
                                    }
                                )
                                .appendLine()
                        }
                    }
                }
                is TariffInformation.TimeSlotTariff -> {
                    // Time-slot tariff: a daily rate line first, then one line per schedule in the
                    // form "start - end: rate for timeframe".
                    tariffInfoBuilder.append(context.getTranslatedString(R.string.daily_rate))
                        .append(" ")
                        .append(
                            adaptCurrencyPositionToSymbol(
                                tariffInformation.dailyRate,
                                currency
                            )
                        )
                        .appendLine()
                    tariffInformation.schedules?.forEach { schedule ->
                        tariffInfoBuilder.append(
                            "${
                                parseToOffsetDateTime(
                                    schedule.startTime
                                )?.getShortTime(context = context)
                            }"
                        )
                            .append(" - ")
                            .append(
                                parseToOffsetDateTime(
                                    schedule.endTime
                                )?.getShortTime(context = context)
                            )
                            .append(":")
                            .append(" ")
                            .append(adaptCurrencyPositionToSymbol(schedule.rate, currency))
                            .append(" ")
                            .append(context.getTranslatedString(R.string.light_for))
                            .append(" ")
                            .append(
                                parseToOffsetDateTime(
                                    schedule.timeFrame
                                )?.let {
                                    IsoUtils.parseTimeCount(it).getShortMode(context, false, false)
                                }
                            )
                            .appendLine()
                    }
                }
                else -> {}
            }
            // Set only when tariffInformation is non-null; otherwise both rows are already hidden.
            tariffInfoValue.text = tariffInfoBuilder
        }
    }

    /**
     * Parses a date-time string and moves it to the device's time zone, so tariff times are shown
     * in local time. A null result from getDateFromString gives null.
     */
    private fun parseToOffsetDateTime(dateString: String?): OffsetDateTime? {
        return dateString.getDateFromString()
            ?.atZoneSameInstant(ZoneId.systemDefault())
            ?.toOffsetDateTime()
    }

    /**
     * Subclass hooks. isHowToParkEnabled decides whether the How to park tab is added;
     * getHowToParkView supplies its content each time that tab is selected.
     */
    abstract fun isHowToParkEnabled(pos: Pos): Boolean
    abstract fun getHowToParkView(
        context: Context,
        pos: Pos,
        uiParams: UiParams
    ): View

    /**
     * Builds the header row. Whether the text handle or the swipe icon shows depends on
     * isDetailsShowHideLinkEnabled. The icons are white over a background image and black50
     * otherwise.
     */
    override fun getHeaderView(context: Context, pos: Pos?, uiParams: UiParams): View {
        val bottomSheetHeadLayoutBinding: BottomSheetHeadBinding =
            BottomSheetHeadBinding.inflate(LayoutInflater.from(context))
        bottomSheetHeadLayoutBinding.run {
            val ivClose = closeButton
            val ivSwipe = swipeHandle
            val tvHandle = textHandle
            // These first visibility and tint settings are always replaced by the lines below;
            // only the final assignments count.
            tvHandle.visibility = View.GONE
            ivSwipe.visibility = View.VISIBLE
            ivClose.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_close))
            ivClose.applyColor(uiParams.black50)
            tvHandle.visibility =
                if (uiParams.isDetailsShowHideLinkEnabled) View.VISIBLE else View.GONE
            ivSwipe.visibility =
                if (!uiParams.isDetailsShowHideLinkEnabled) View.VISIBLE else View.GONE
            // A non-empty backgroundImage means the icons sit on a photo, so they are tinted
            // white.
            if (pos?.backgroundImage.isNotNullOrEmpty()) {
                ivClose.applyColor(uiParams.white100)
                ivSwipe.applyColor(uiParams.white100)
            } else {
                ivSwipe.applyColor(uiParams.black50)
                ivClose.applyColor(uiParams.black50)
            }
            return root
        }
    }

    /**
     * Builds the Photos tab: a horizontal, snapping image list with one indicator dot per image.
     * It requires parkingData and its images to be non-null; the !! throws otherwise.
     * initPosDetails only adds this tab when images is not empty.
     */
    @SuppressLint("InflateParams")
    open fun getPhotosView(context: Context, pos: Pos, uiParams: UiParams): View {
        val bottomSheetPhotosBinding: BottomSheetPhotosBinding =
            BottomSheetPhotosBinding.inflate(LayoutInflater.from(context))
        bottomSheetPhotosBinding.run {
            val images: List<Images> = pos.parkingData!!.images!!
            val indicators = SwipeIndicatorInitializer.getIndicators(
                context, uiParams.black50, images.size
            )
            // Old dots are removed before the new ones are added, so the dot count always equals
            // images.size.
            indicatorsLayout.removeAllViews()
            indicators.forEach {
                indicatorsLayout.addView(it)
            }
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(photosRecyclerView)
            photosRecyclerView.layoutManager = linearLayoutManager
            photosRecyclerView.adapter = PhotosAdapter(context, images)
            // Once a swipe settles, the snapped (centered) item's adapter position picks which dot
            // is highlighted. Mid-scroll states are ignored.
            photosRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val centerView = snapHelper.findSnapView(linearLayoutManager)
                        centerView?.let {
                            // This local pos shadows the Pos parameter; it is the item index.
                            val pos =
                                linearLayoutManager.getPosition(it)
                            SwipeIndicatorInitializer.selectIndicator(
                                indicators,
                                uiParams.primary100,
                                uiParams.black50,
                                pos
                            )
                        }
                    }
                }
            })
            // Highlights the first dot, since the list starts at item 0 and no scroll event has
            // fired yet.
            SwipeIndicatorInitializer.selectIndicator(
                indicators,
                uiParams.primary100,
                uiParams.black50,
                0
            )
            return root
        }
    }

    /**
     * Adds nothing; returns whatever the interface's default top bar gives.
     */
    override fun getTopBar(
        context: Context,
        params: UiParams,
        mapObject: BaseGoogleMapObject,
        currentLocation: Location?,
    ): View? {
        return super.getTopBar(context, params, mapObject, currentLocation)
    }

    /**
     * Builds the whole sheet. It fills the header from pos and parkingData, builds and styles the
     * tabs, and wires tab switching. It then shows Details, builds the bottom bar, and passes root
     * and bar to setContent.
     */
    @SuppressLint("InflateParams")
    override fun initPosDetails(
        posDetailsInitData: PosDetailsInitData,
        parkReservationData: ParkReservationData?
    ) {
        val context = posDetailsInitData.context
        val parent = posDetailsInitData.parent
        val uiParams = posDetailsInitData.context.uiParams
        val pos = posDetailsInitData.pos
        val parkingData = pos.parkingData
        val images = parkingData?.images

        val bottomSheetFillLayoutBinding: BottomSheetFillBinding =
            BottomSheetFillBinding.inflate(LayoutInflater.from(context))
        bottomSheetFillLayoutBinding.run {
            /*Header*/
            val ivParkPhoto = parkPhoto
            val tvTitle = title
            val tvAddress = address
            val tvDistanceTitle = distanceLabel
            val tvDistance = distanceValue
            val tvPriceTitle = priceLabel
            val tvPrice = priceValue
            val bottomSheetContainer = container

            val tabLayout: TabLayout = tabLayout

            val offstreetTexts = arrayOf(tvTitle, tvDistance, tvPrice)
            offstreetTexts.forEach { it.applyTextColor(uiParams.black100) }

            val offstreetSubTextColor = arrayOf(tvAddress, tvDistanceTitle, tvPriceTitle)
            offstreetSubTextColor.forEach { it.applyTextColor(uiParams.black50) }

            // Glide loads the first image with a branded placeholder. The image loads only when
            // images exists and is non-empty; otherwise the static park icon is used.
            images?.firstOrNull()
                ?.let {
                    Glide
                        .with(context)
                        .load(
                            it.url
                        )
                        .placeholder(NoTitleActivity.getImagePlaceholder(context, uiParams.primary100))
                        .fitCenter()
                        .into(ivParkPhoto)
                }
                ?: run { ivParkPhoto.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_park_menu)) }

            // The title is the label plus the post number in parentheses, placed by the
            // OffstreetPlaceDetailName format.
            tvTitle.text = String.format(
                context.getString(R.string.OffstreetPlaceDetailName),
                pos.label,
                "(${pos.posNumber})"
            )

            // The operator name is kept only when the UiParams flag allows it and the name is not
            // blank; otherwise it is null and drops out of the address.
            val posOperatorName: String? = parkingData?.operatorName.takeIf {
                uiParams.isOperatorNameDisplayEnabled && it.isNotNullOrBlank()
            }

            // Missing parts become empty strings. Present parts get a leading space (the operator
            // is also wrapped in parentheses), and trim() removes spaces left at the ends. For
            // example, address "1 Main St", region null, postalCode "75001" fill the arguments
            // with "1 Main St", "", " 75001", "".
            tvAddress.text =
                String.format(
                    context.getString(R.string.off_street_address),
                    parkingData?.address ?: "",
                    parkingData?.region?.let { " $it" } ?: "",
                    parkingData?.postalCode?.let { " $it" } ?: "",
                    posOperatorName?.let { " ($it)" } ?: ""
                )
                    .trim()

            // Distance rows show only when a current location is known. Location.distanceTo gives
            // meters, which getDisplayDistance formats in metric or imperial units according to
            // pos.imperialUnits.
            posDetailsInitData.currentLocation.let { userLocation ->
                val distanceLabelVisible =
                    arrayOf(tvDistanceTitle, tvDistance).map { it }.toTypedArray()
                distanceLabelVisible.forEach { it.visibility = if (userLocation != null) View.VISIBLE else View.GONE }
                userLocation?.let {
                    val distance = it.distanceTo(pos.toLocation())
                    tvDistance.text =
                        ParkeonUtils.getDisplayDistance(distance, pos.imperialUnits)
                }
            }

            // Price rows need both currency and amount. If either is null the rows are hidden and
            // the text below is never set.
            val isVisible: Boolean = parkingData?.currency != null && parkingData?.amount != null
            val priceLabelVisible = arrayOf(tvPriceTitle, tvPrice).map { it }.toTypedArray()
            priceLabelVisible.forEach {
                it.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            // An unavailable point of sale shows the unavailable text instead of its price;
            // otherwise getFreeOrAmountLabel formats the amount with the parsed currency.
            parkingData?.let { pkData ->
                pkData.currency?.let { currencyStr ->
                    pkData.amount?.let { amt ->
                        val price: String =
                            if (ArriveFilters.isUnavailable(pos)) context.getTranslatedString(
                                R.string.unavaiable
                            )
                            else getFreeOrAmountLabel(context, amt, Currency.getInstance(currencyStr))
                        tvPrice.text =
                            price
                    }
                }
            }

            // Tab order is always Details, then How to park when enabled, then Photos when there
            // are images.
            val bottomSheetTabs = arrayListOf(
                context.getTranslatedString(R.string.details)
            )
            if (isHowToParkEnabled(pos)) {
                bottomSheetTabs.add(context.getTranslatedString(R.string.how_to_park))
            }
            if (!images.isNullOrEmpty()) {
                bottomSheetTabs.add(context.getTranslatedString(R.string.tabPhotosKey))
            }

            styleBottomSheetTabs(tabLayout, bottomSheetTabs, uiParams)

            // Tab switches are routed by comparing the tab's text with the same translated strings
            // used to create the tabs. Text that matches none leaves a null bundle and no view, so
            // the container stays empty. trackEvent is still called, with a null bundle.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The container is cleared first so only the selected tab's view is ever
                    // shown.
                    bottomSheetContainer.removeAllViews()
                    var bottomSheetTabView: View? = null
                    val tabName = tab?.text.toString()
                    var bundle: Bundle? = null
                    when (tabName) {
                        context.getTranslatedString(R.string.details) -> {
                            bundle = Bundle()
                            bundle.putString(
                                context.getString(R.string.analytics_category_name_tabs),
                                context.getString(R.string.analytics_tag_name_details)
                            )
                            bottomSheetTabView = createDetailsView(context, pos, uiParams)
                        }
                        context.getTranslatedString(R.string.how_to_park) -> {
                            bundle = Bundle()
                            bundle.putString(
                                context.getString(R.string.analytics_category_name_tabs),
                                context.getString(R.string.analytics_tag_name_how_to_park)
                            )
                            bottomSheetTabView = getHowToParkView(context, pos, uiParams)
                        }

                        context.getTranslatedString(R.string.tabPhotosKey) -> {
                            bundle = Bundle()
                            bundle.putString(
                                context.getString(R.string.analytics_category_name_tabs),
                                context.getString(R.string.analytics_tag_name_photo)
                            )
                            bottomSheetTabView = getPhotosView(context, pos, uiParams)
                        }
                    }
                    context.trackEvent(
                        context.getString(R.string.analytics_event_name_tabs),
                        bundle
                    )
                    bottomSheetTabView?.let { bottomSheetContainer.addView(it) }
                    // The parent recomputes its height after each content swap, because the tabs
                    // differ in size.
                    parent?.updateHeight()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            // Details is added by hand because the first tab was selected before the listener
            // existed, so onTabSelected never ran for it.
            bottomSheetContainer.addView(createDetailsView(context, pos, uiParams))
            // The bar is built from the same pos, with the init data's continue action as the park
            // action.
            val bottomSheetBar =
                getBottomSheetBar(context, pos, posDetailsInitData.continueAction, parkReservationData, uiParams)
            setContent(posDetailsInitData, root, bottomSheetBar)
        }
    }

    /**
     * Returns null for a null pos. A point of sale that is not mobile gets the message view. Any
     * other gets the continue button, which sends users who still need phone verification to the
     * warning activity and otherwise runs parkAction.
     */
    open fun getBottomSheetBar(
        activity: AbstractActivity,
        pos: Pos?,
        parkAction: (pos: Pos) -> Unit,
        parkReservationData: ParkReservationData?,
        uiParams: UiParams
    ): View? =
        pos?.let { selectedPos ->
            val notMobileView: View? = createNotMobileMessageView(activity, uiParams)
                .takeIf { ArriveFilters.isNotMobilePos(selectedPos) }

            // The message view is created before the check and dropped by takeIf when the point of
            // sale is mobile; the button is then built instead.
            notMobileView ?: run {
                val isUnavailablePos = ArriveFilters.isUnavailable(selectedPos)
                createOffStreetButton(
                    activity,
                    params = uiParams,
                    continueAction = {
                        val flowbirdRepository = activity.flowbirdRepository
                        if (flowbirdRepository.accountRepository.currentCustomer?.isPhoneVerificationRequired == true) {
                            // currentCustomer being null, or the flag not being true, counts as no
                            // verification needed and falls through to parkAction.
                            activity.goToGASWarningActivity()
                        } else {
                            parkAction(selectedPos)
                        }
                    },
                    isUnavailablePos = isUnavailablePos,
                )
            }
        }
}
