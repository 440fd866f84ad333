/*
 * Shows one snow emergency, passed in through fragment arguments, as a full-screen dialog. Callers
 * build those arguments with getArguments; onCreateView inflates the binding, onStart sizes and
 * clears the window, and onViewCreated reads the emergency back, picks header and text colors,
 * fills the texts and hands up to two link sections to a SnowWarningAdapter. The private helpers
 * share the binding and emergency fields and do nothing where either is null. onViewCreated stops
 * before any of this when the fragment has no host activity.
 */
package group.flowbird.mpp.dialogs

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.adapters.SnowWarningAdapter
import group.flowbird.mpp.databinding.SnowEmergencyLayoutBinding
import group.flowbird.mpp.model.snow.EmergencyClass
import group.flowbird.mpp.model.snow.InformationLinkClass
import group.flowbird.mpp.model.snow.InformationSection
import group.flowbird.mpp.model.snow.SnowEmergency
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * A dialog that displays a snow emergency warning with its title, description,
 * last update time and information links.
 */
class SnowWarningDialog : DialogFragment() {

    companion object {

        /**
         * Creates a Bundle containing the snow emergency data to be passed to the dialog.
         *
         * @param snowWarning The [SnowEmergency] data to display in the dialog.
         *
         * @return A [Bundle] containing the snow emergency data.
         */
        fun getArguments(snowWarning: SnowEmergency): Bundle =
            bundleOf(
                SNOW_EMERGENCY_DATA to snowWarning
            )

        /**
         * getArguments writes the emergency under this key and onViewCreated reads it back with
         * the same key, so both sides must keep using this constant.
         */
        private const val SNOW_EMERGENCY_DATA: String = "snow_emergency_data"
    }

    private var binding: SnowEmergencyLayoutBinding? = null
    /**
     * Stays null when the arguments are missing or hold no SnowEmergency; isEmergency is then
     * false and populateTexts leaves the title and body untouched.
     */
    private var emergency: SnowEmergency? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SnowEmergencyLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the fragment keeps no views after destruction; every helper reaches the views
        // through binding? and skips its work once this is null.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Dims the screen behind only lightly, stretches the window to the whole screen and
            // removes the default window background, so only the layout's own shapes are drawn.
            setDimAmount(0.1f)
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = (getActivity() as MainActivity?) ?: return
        val uiParams = activity.uiParams

        // Parse snow emergency data from arguments
        emergency = arguments?.let {
            BundleCompat.getParcelable(it, SNOW_EMERGENCY_DATA, SnowEmergency::class.java)
        }

        // A null emergency or any class other than SNOW_EMERGENCY counts as no emergency, which
        // selects the no-warning colors and black text.
        val isEmergency = emergency?.emergencyClass == EmergencyClass.SNOW_EMERGENCY

        val fallbackColor = if (isEmergency)
            uiParams.snowWarningColor
        else
            uiParams.snowNoWarningColor

        // A missing or malformed color falls back to the themed warning colors
        val parsedColor = try {
            Color.parseColor(emergency?.color)
        } catch (e: Exception) {
            fallbackColor
        }

        // White text is paired with the emergency header color and black text with the calmer one;
        // the close icon takes the same tint.
        val textColor = if (isEmergency) {
            uiParams.white100
        } else {
            uiParams.black100
        }

        binding?.let { binding ->
            // Apply colors
            applyColors(
                activity,
                textColor,
                parsedColor
            )

            // Prepare texts
            val lastUpdatedTranslation = activity.getTranslatedText(R.string.last_update)
            val localizedDate =
                emergency?.startTimeDate?.let { it.getCustomDateTypeOne(context = activity) }

            binding.tvSnowLastUpdated.text = "$lastUpdatedTranslation $localizedDate "
            populateTexts()
            // Takes at most two sections from the emergency, in a fixed order, before the adapter
            // sees them.
            val sections = getLinkSections()
            binding.recyclerViewInFoBanner.layoutManager = LinearLayoutManager(activity)
            binding.recyclerViewInFoBanner.adapter =
                SnowWarningAdapter(activity, sections)
            binding.recyclerViewInFoBanner.setBackgroundColorForView(uiParams.background100)
        }
    }


    private fun getLinkSections(): List<InformationSection> {
        val sections = mutableListOf<InformationSection>()
        // Only the first section of each wanted class is used, map link before plain link. For
        // example, [LINK a, EXTERNAL_MAP_LINK b, LINK c] becomes [b, a]; any other class, or no
        // sections, adds nothing.
        val mapSection = this.emergency?.informationSections?.firstOrNull {
            (it.classInformationSection == InformationLinkClass.EXTERNAL_MAP_LINK.typeName)
        }
        val infoSection = this.emergency?.informationSections?.firstOrNull {
            (it.classInformationSection == InformationLinkClass.LINK.typeName)
        }
        if (mapSection != null) {
            sections.add(mapSection)
        }
        if (infoSection != null) {
            sections.add(infoSection)
        }
        return sections
    }

    private fun applyColors(
        activity: AbstractActivity,
        textColor: Int,
        backgroundColor: Int
    ) {
        binding?.run {
            // The header shape is cast to GradientDrawable so its fill can take the parsed or
            // fallback color without changing the layout's corner shape.
            AppCompatResources.getDrawable(activity, R.drawable.bg_snow_header)?.let { bg ->
                val drawable = bg as GradientDrawable
                drawable.setColor(backgroundColor)
                snowHeaderContainer.background = drawable
            }
            // The close icon is the only control here that dismisses the dialog; it is wired
            // together with the colors, so it works only once a binding exists.
            ivClose.setOnClickListener { dismiss() }
            ivClose.applyTintColorOnImageView(textColor)
            tvSnowLastUpdated.applyTextColor(textColor)
            tvSnowTitle.applyTextColor(textColor)
            tvSnowBody.applyTextColor(textColor)
        }
    }

    private fun populateTexts() {
        // Looks the activity up again rather than taking it from onViewCreated, so the method
        // returns without changes when the fragment is detached.
        val activity = getActivity() as MainActivity? ?: return
        binding?.let { binding ->
            emergency?.let { emergency ->
                binding.tvSnowTitle.text = activity.getTranslatedString(
                    emergency.title,
                    emergency.title
                )
                binding.tvSnowBody.text = activity.getTranslatedString(
                    emergency.description,
                    emergency.description
                )
            }
        }
    }
}
