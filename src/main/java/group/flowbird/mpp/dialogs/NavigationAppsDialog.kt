/*
 * Lets the user pick an installed map or navigation app and starts it with a route to coordinates
 * passed in the fragment arguments. onCreateDialog reads latitude, longitude and navigation mode
 * from the bundle made by getArguments. buildNavigationApps then checks each entry of
 * routeIntents, fills the installed ones with app-specific destination data and wraps them in
 * NavigationAppModel rows. The rows are shown in a RecyclerView through NavigationAppsAdapter.
 * Tapping a row launches the app if it is enabled, or otherwise offers to open its system settings
 * page. If no app is installed, the dialog shows a message instead of a list.
 */
package group.flowbird.mpp.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import javax.inject.Inject

/**
 * A Dialog that displays a list of Map/Navigation apps installed on the device.
 * The user can choose to use one of those app to find the direction to their destination.
 */
@StabilityInferred(parameters = 0)
class NavigationAppsDialog : DialogFragment() {

    /**
     * Injected from the init block. onCreateDialog uses it first thing, so the root component must
     * exist when the fragment is constructed.
     */
    @Inject lateinit var faTrackManager: FATrackManager

    /**
     * latitude, longitude and navigationMode keep their defaults (0.0, and uninitialized for the
     * mode) until onCreateDialog copies them from the arguments; buildNavigationApps reads them
     * only after that.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var navigationMode: NavigationUtils.NavigationMode

    init {
        ApplicationParkeon.rootComponent?.inject(this@NavigationAppsDialog)
    }

    // Initialize Intents for each supported navigation app
    private val routeIntents = arrayOf(
        Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps"),
        Intent(Intent.ACTION_VIEW).setPackage("com.waze"),
        Intent("com.mapswithme.maps.pro.action.BUILD_ROUTE").setPackage("com.mapswithme.maps.pro"),
        Intent(Intent.ACTION_VIEW).setPackage("net.osmand")
    )

    /**
     * Returns null when the intent has no package or the fragment has no activity. It is used both
     * to read the enabled flag and to get the package name for the settings page.
     */
    private fun resolveApplicationInfo(intent: Intent): ApplicationInfo? {
        val packageName = intent.`package` ?: return null
        val packageManager = this.activity?.packageManager ?: return null
        return packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    }

    /**
     * An app counts as installed when the package manager knows its package. A missing package
     * name, a missing activity or NameNotFoundException all give false.
     */
    private fun isAppInstalled(intent: Intent): Boolean {
        val packageManager : PackageManager? = this.activity?.packageManager
        if (packageManager == null) {
            return false
        }
        return try {
            val packageName = intent.`package`
            packageName != null && packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES) != null
        } catch (ignored: PackageManager.NameNotFoundException) {
            false
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The event is tracked before the activity check, so it is logged even when the fallback
        // dialog is returned.
        faTrackManager.trackEvent(getString(R.string.location_navigation_eim_analytics_click_navigation_available), null)

        // Only a null activity reaches the fallback. This is a plain cast to a nullable type, not
        // a safe cast, so an activity of another type is not turned into null.
        val activity = activity as AbstractActivity? ?: return super.onCreateDialog(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments. The keys read
        // here match those written by getArguments.
        requireArguments().apply {
            latitude = getDouble("latitude")
            longitude = getDouble("longitude")
            navigationMode = getSerializable("navigationMode") as NavigationUtils.NavigationMode
        }

        // Cancel is the only button; choosing an app closes the dialog from the adapter instead.
        val dialog = AlertDialog.Builder(activity)
            .setNegativeButton(
                activity.getTranslatedString(R.string.generic_option_text_cancel),
                DialogInterface.OnClickListener { di, which -> onDismissClick(di, which) }
            )
            .create()

        val navigationApps = buildNavigationApps(activity)

        // An empty list means none of the four packages is installed, so a text message takes the
        // place of the list.
        if (navigationApps.isEmpty()) {
            dialog.setMessage(activity.getTranslatedString(R.string.no_navigation_app_available_text))
        } else {
            dialog.setView(
                RecyclerView(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutManager = LinearLayoutManager(activity)
                    adapter = NavigationAppsAdapter(this@NavigationAppsDialog, navigationApps)
                }
            )
        }

        return dialog
    }

    private fun buildNavigationApps(activity: AbstractActivity): ArrayList<NavigationAppModel> {
        val navigationApps = arrayListOf<NavigationAppModel>()
        // Apps are checked in array order (Google Maps, Waze, MAPS.ME pro, OsmAnd), and this is
        // also the order of the rows.
        routeIntents.forEach { intent ->
            if (isAppInstalled(intent)) {
                // This URI is shared by Google Maps and OsmAnd. For latitude 48.85 and longitude
                // 2.35 it holds q=48.85,2.35 followed by the mode.
                val latLngQuery = Uri.parse("google.navigation:q=$latitude,$longitude&mode=$navigationMode")
                // The intents from routeIntents are changed in place with apply, so each model
                // holds the same Intent object as the array entry.
                val appModel = when(intent.`package`) {
                    "com.google.android.apps.maps" -> {
                        NavigationAppModel(
                            activity.getTranslatedString(R.string.google_map_available),
                            R.drawable.map_google_icon,
                            intent.apply { setData(latLngQuery) }
                        )
                    }
                    "com.waze" -> {
                        NavigationAppModel(
                            activity.getTranslatedString(R.string.waze_available),
                            R.drawable.map_waze_icon,
                            intent.apply {
                                setData(Uri.parse("waze://?ll=$latitude,$longitude&navigate=yes"))
                            }
                        )
                    }
                    "com.mapswithme.maps.pro" -> {
                        NavigationAppModel(
                            activity.getTranslatedString(R.string.maps_me_available),
                            R.drawable.map_me_icon,
                            intent.apply {
                                // MAPS.ME takes the destination as extras instead of a data URI.
                                // The travel mode is mapped to a TravelMode key, and any mode not
                                // listed falls back to vehicle.
                                putExtra(
                                    "lat_to", latitude
                                )
                                putExtra(
                                    "lon_to", longitude
                                )
                                putExtra(
                                    "router", when(navigationMode) {
                                        NavigationUtils.NavigationMode.DRIVING -> TravelMode.VEHICLE.key
                                        NavigationUtils.NavigationMode.BICYCLING -> TravelMode.BICYCLE.key
                                        NavigationUtils.NavigationMode.WALKING -> TravelMode.PEDESTRIAN.key
                                        else -> TravelMode.VEHICLE.key
                                    }
                                )
                            }
                        )
                    }
                    "net.osmand" -> {
                        NavigationAppModel(
                            activity.getTranslatedString(R.string.osmand_available),
                            R.drawable.map_osmand_icon,
                            intent.apply {setData(latLngQuery)}
                        )
                    }
                    else -> null
                }
                // A null model only comes from a package the when does not handle, and such
                // packages are left out of the list.
                if (appModel != null) {
                    navigationApps.add(appModel)
                }
            }
        }
        return navigationApps
    }

    /**
     * Installed but disabled apps are still listed. This check runs at tap time and chooses
     * between launching the app and sending the user to settings; it also gives false when the app
     * info cannot be resolved.
     */
    private fun isAppEnabled(intent: Intent): Boolean {
        val applicationInfo = resolveApplicationInfo(intent)
        return applicationInfo != null && applicationInfo.enabled
    }

    /**
     * One row holds a translated label, an icon resource and the ready-to-start intent.
     */
    data class NavigationAppModel(val name: String, @param:DrawableRes val iconResId: Int, val intent: Intent)

    class NavigationAppsAdapter(private val dialog: NavigationAppsDialog, private val items: ArrayList<NavigationAppModel>) : RecyclerView.Adapter<NavigationAppsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val item = LayoutInflater.from(parent.context).inflate(R.layout.item_text_and_icon, parent, false)
            return ViewHolder(item)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Positions outside items leave the row unbound.
            if (position < 0 || position >= itemCount) {
                return
            }
            // This cast relies on the row being inflated from the RecyclerView's context, which
            // onCreateDialog builds from the AbstractActivity.
            val activity = holder.itemView.context as AbstractActivity
            val appModel = items[position]

            holder.icon.setImageDrawable(
                AppCompatResources.getDrawable(activity, appModel.iconResId)
            )
            holder.text.setText(appModel.name)
            applyTextColor(holder.text, activity.uiParams.black100)

            // dismissAllowingStateLoss closes the dialog even if the fragment's state has already
            // been saved, where a plain dismiss would throw.
            holder.itemView.setOnClickListener {
                if (dialog.isAppEnabled(appModel.intent)) {
                    dialog.startActivity(appModel.intent)
                    dialog.dismissAllowingStateLoss()
                } else {
                    openAppSettings(activity, appModel.intent)
                }
            }
        }

        private fun openAppSettings(activity: AbstractActivity, intent: Intent) {
            // Returns without showing anything when the app info cannot be resolved.
            val packageName = dialog.resolveApplicationInfo(intent)?.packageName ?: return
            // Opens the system app details page for the package, for example package:net.osmand.
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }
            AlertDialog.Builder(activity)
                .setMessage(activity.getTranslatedString(R.string.application_disabled_text))
                .setPositiveButton(
                    activity.getTranslatedString(R.string.open_settings),
                    DialogClickListener(dialog, settingsIntent, 0)
                )
                .setNegativeButton(
                    activity.getTranslatedString(R.string.generic_option_text_cancel),
                    DialogButtonClickListener(0)
                )
                .create()
                .show()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Both views are required: the !! makes binding fail at once if item_text_and_icon lacks
         * either id.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val icon: ImageView = itemView.findViewById(R.id.iv_icon)!!
            val text: TextView = itemView.findViewById(R.id.tv_text)!!
        }

        companion object {
            @JvmStatic
            fun onNavigationAppClick(dialog: NavigationAppsDialog, settingsIntent: Intent, dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
                dialog.startActivity(settingsIntent)
                dialogInterface.dismiss()
            }

            @JvmStatic
            fun onDialogButtonClick(dialog: DialogInterface, which: Int) {
                dismissDialog(dialog, which)
            }
        }
    }

    /**
     * These keys are passed to MAPS.ME as the router extra.
     */
    enum class TravelMode(val key: String) {
        VEHICLE("vehicle"),
        PEDESTRIAN("pedestrian"),
        BICYCLE("bicycle")
    }

    companion object {
        /**
         * Builds the arguments bundle that onCreateDialog reads back; it has to be set on the
         * fragment before the dialog is created.
         */
        fun getArguments(latitude: Double, longitude: Double, navigationMode: NavigationUtils.NavigationMode): Bundle {
            return Bundle().apply {
                putDouble("latitude", latitude)
                putDouble("longitude", longitude)
                putSerializable("navigationMode", navigationMode)
            }
        }

        /**
         * The which argument is ignored; every handler in this companion simply dismisses the
         * dialog it is given.
         */
        private fun dismissDialog(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int){
            dialog.dismiss()
        }
        fun onDismissClick(dialog: DialogInterface, which: Int){
            dismissDialog(dialog, which)
        }

        @JvmStatic
        fun onDialogButtonClick(dialog: DialogInterface, which: Int) {
            dismissDialog(dialog, which)
        }
    }
}
