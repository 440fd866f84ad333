package group.flowbird.mpp

import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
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

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun everyCompiledBindingInflatesItsLayout() {
        // As in the app: screens inflate inside an activity, and the scanner screens find a back camera.
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(host)
        val classes = File("target/classes")
        val bindings = classes.walk()
            .filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .sorted().toList()
        for (name in bindings) {
            val cls = Class.forName(name)
            try {
                val withParent = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
                if (withParent != null && ViewGroup::class.java.isAssignableFrom(withParent.parameterTypes[1])) {
                    withParent.invoke(null, inflater, FrameLayout(host))
                } else {
                    cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                }
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw AssertionError("$name failed to inflate", e.targetException)
            }
        }
    }

    @Test
    fun everyFormatStringTakesItsArguments() {
        val placeholder = Regex("%(\\d+)\\$")
        for (field in R.string::class.java.fields) {
            val id = field.getInt(null)
            val raw = context.getString(id)
            val count = placeholder.findAll(raw).maxOfOrNull { it.groupValues[1].toInt() } ?: continue
            val args = Array<Any>(count) { it }
            assertEquals(field.name, false, context.getString(id, *args).contains(placeholder))
        }
    }
}
