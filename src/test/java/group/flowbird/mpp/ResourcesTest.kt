/*
 * Checks the app's resources against how the code uses them, under Robolectric with the app theme.
 * One test finds every generated view-binding class among the compiled classes and inflates its
 * layout inside a resumed activity. The other test formats each string that the code formats, with
 * arguments of the kinds its call sites pass. It then checks that every argument shows up in the
 * result.
 */
package group.flowbird.mpp

import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /**
     * Themed so that theme attributes resolve; only the string test uses it.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun everyCompiledBindingInflatesItsLayout() {
        // As in the app: screens inflate inside an activity, and the scanner screens find a back camera.
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // setup() takes the activity through create, start and resume, so bindings inflate against
        // a live host.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(host)
        val classes = File("target/classes")
        // A binding is a class whose name ends in Binding, in a directory named databinding. A
        // path such as a/b/databinding/FooBinding.class becomes a.b.databinding.FooBinding.
        // Sorting keeps the inflation order stable.
        val bindings = classes.walk()
            .filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .sorted().toList()
        for (name in bindings) {
            val cls = Class.forName(name)
            try {
                // A two-parameter inflate whose second parameter is a ViewGroup gets a fresh
                // FrameLayout as its parent. Otherwise the one-parameter inflate is used; if it is
                // missing, getMethod throws NoSuchMethodException, which this catch does not take.
                val withParent = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
                if (withParent != null && ViewGroup::class.java.isAssignableFrom(withParent.parameterTypes[1])) {
                    withParent.invoke(null, inflater, FrameLayout(host))
                } else {
                    cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                }
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // Reflection wraps whatever the inflation threw, so the cause is unwrapped and the
                // binding named to point at the failing layout.
                throw AssertionError("$name failed to inflate", e.targetException)
            }
        }
    }

    @Test
    fun everyStringTheCodeFormatsTakesTheArgumentsOfItsCallSites() {
        // Each string that the code formats, with the kinds of arguments its call sites pass:
        // s = text, d = Int, l = Long.
        val calls = mapOf(
            R.string.ADDRESS_TEMPLATE_WITHOUT_COORDINATES to "ssss",
            R.string.MPP_PAGES_SIGNUP_SETUP_ACCOUNT_CONGRAT_DESCRIPTION_PAY to "s",
            R.string.OffstreetPlaceDetailName to "ss",
            R.string.TM_TICKET_DETAILS_FREE_TIME to "ss",
            R.string.account_setup_launch_this_guide_desc to "ss",
            R.string.bank_card_grant_allow to "s",
            R.string.daycard_warning_message to "s",
            R.string.discover_promotion_promotion_header to "ss",
            R.string.dynamic_space to "ss",
            R.string.epurse_delete_account_confirmation_message__third_part to "d",
            R.string.epurse_expiration_days to "l",
            R.string.epurse_offstreet_fee_label to "ss",
            R.string.fragment_billing_account_details_billing_email to "s",
            R.string.fragment_billing_account_details_billing_paper to "s",
            R.string.fragment_billing_account_details_billing_sms to "s",
            R.string.grant_payment to "s",
            R.string.info to "sss",
            R.string.journey_header_from to "s",
            R.string.journey_header_hint to "s",
            R.string.journey_header_to to "s",
            R.string.max_length_error to "d",
            R.string.mixpanel_tutorial to "ds",
            R.string.mpp_e_wallet_migration_message to "ss",
            R.string.mpp_e_wallet_migration_secondary_message to "s",
            R.string.mtv_free_duration to "ss",
            R.string.navitia_destination_2 to "ssss",
            R.string.navitia_destination_title to "ss",
            R.string.off_street_address to "ssss",
            R.string.parking_exceeds_message to "dd",
            R.string.parking_info_panel to "ssss",
            R.string.pcard_valid_until to "s",
            R.string.text_summary_endOfValidityInformation to "ss",
            R.string.ticket_list_sms_value to "ss",
            R.string.top_up_amount_with_fee_format to "sss",
            R.string.warning_information_is_fif_warning to "s",
        )
        for ((id, kinds) in calls) {
            // Argument i is 10 + i for d, 20 + i as a Long for l, and the text "arg" followed by i
            // otherwise. For "ds" that gives 10 and "arg1". These distinct values let the check
            // below tell which argument was dropped.
            val args = kinds.mapIndexed { i, kind -> if (kind == 'd') 10 + i else if (kind == 'l') 20L + i else "arg$i" }
            val name = context.resources.getResourceEntryName(id)
            val text = try {
                // The arguments are spread as varargs. A placeholder that does not fit its
                // argument, such as %d given text, throws and is reported under the string's name.
                context.getString(id, *args.toTypedArray())
            } catch (e: java.util.IllegalFormatException) {
                throw AssertionError(name, e)
            }
            // Every argument must appear in the text. A string that lacks a placeholder, or that
            // repeats one index where another belongs, therefore fails.
            for (arg in args) assertTrue("$name drops $arg: $text", text.contains(arg.toString()))
        }
    }
}
