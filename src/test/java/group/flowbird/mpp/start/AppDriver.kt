package group.flowbird.mpp.start

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.platform.AndroidUiDispatcher
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.IntentService
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.TranslationService
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import java.io.File

/**
 * Runs the app the way the launcher does, under Robolectric: the backend stand-in on 127.0.0.1,
 * the manifest's launcher activity, then each started activity in turn. Writes one screenshot and
 * one log line per screen into target/screens.
 */
class AppDriver(private val screens: File = File("target/screens")) {

    val app: Application = RuntimeEnvironment.getApplication()
    lateinit var backend: BackendServer
    private var shots = 0
    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Compose's main dispatcher posts one message at a time and waits for it; a test that ends with
     * that message queued has it dropped by Robolectric, and no later composition in the process
     * would redraw. The dispatcher is told that nothing is queued, and run once.
     */
    private fun rearmComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable { })
    }

    fun startBackend() {
        rearmComposeDispatcher()
        check(app.javaClass != Application::class.java) {
            "robolectric.properties names the plain Application: the start needs the manifest's application class"
        }
        backend = BackendServer(0).start()
        Rest.baseUrl = backend.url
        // The ticketing store is static: an earlier test's tickets and tokens must not reach this app
        group.flowbird.easytick.storagemanager.StorageManagerFactory.deleteInstance()
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        screens.mkdirs()
        log("backend stand-in at ${backend.url}")
    }

    fun signUp(email: String, password: String): CustomerModel = runBlocking {
        val response = Rest.createCustomer(CustomerModel(password = password, person = PersonModel(email = email)))
        check(response.isSuccessful) { "sign-up of $email failed: HTTP ${response.code()}" }
        log("signed up $email")
        response.body()!!
    }

    /** The manifest's launcher activity, or with [data] the activity whose VIEW filter takes that link. */
    fun launch(data: android.net.Uri? = null, settle: Boolean = true): Activity {
        val intent = if (data == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest declares no MAIN/LAUNCHER activity")
        } else {
            val view = Intent(Intent.ACTION_VIEW, data).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
            val info = app.packageManager.resolveActivity(view, 0) ?: error("no activity of the manifest opens $data")
            view.setClassName(app.packageName, info.activityInfo.name)
        }
        return start(intent, settle)
    }

    /** Starts the screen; [settle] = false returns before the app's posted work (and its loads) run. */
    fun start(intent: Intent, settle: Boolean = true): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        started.add(controller)
        if (settle) idle()
        return controller.get()
    }

    /** Destroys the started screens (they leave the app's notification observers) and stops the stand-in. */
    fun close() {
        started.reversed().forEach { it.close() }
        backend.stop()
    }

    /** The next activity started by the app, following Android's startActivity. */
    fun nextIntent(timeoutMs: Long = TIMEOUT): Intent =
        waitFor("the next screen", timeoutMs) { declineServicesPrompt(); shadowOf(app).nextStartedActivity }

    /** The transit services prompt of a first sign-in (TransitServicesFeature) is answered "not now". */
    fun declineServicesPrompt() {
        val prompt = shownDialog() as? androidx.appcompat.app.AlertDialog ?: return
        val message = prompt.findViewById<TextView>(android.R.id.message)?.text?.toString()
        if (message == app.getString(group.flowbird.mpp.R.string.account_login_service_description_change)) {
            prompt.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        }
    }

    fun next(timeoutMs: Long = TIMEOUT): Activity = start(nextIntent(timeoutMs))

    /** Runs the main looper, and the intent services the app started (translations), until quiet. */
    fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                val service = shadowOf(app).nextStartedService ?: break
                runService(service)
            }
        }
    }

    private fun runService(intent: Intent) {
        val cls = Class.forName(intent.component!!.className)
        if (IntentService::class.java.isAssignableFrom(cls)) {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildIntentService(cls as Class<IntentService>, intent).create()
            // The translation service reads its own base URL setting (base_connect_1): the stand-in's, as for Rest.
            (service.get() as? TranslationService)?.baseUrl = backend.url.removeSuffix("/")
            service.handleIntent().destroy()
        } else {
            log("service ${cls.simpleName} started (not run)")
        }
    }

    fun <T : Any> waitFor(what: String, timeoutMs: Long = TIMEOUT, check: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > end) {
                error("timed out waiting for $what" + (shownDialogText()?.let { "; dialog shows: $it" } ?: ""))
            }
            Thread.sleep(50)
        }
    }

    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun shownDialogText(): String? =
        shownDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun <T : View> view(activity: Activity, idName: String): T? {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return if (id == 0) null else activity.findViewById(id)
    }

    fun click(activity: Activity, idName: String) {
        val v: View = view(activity, idName) ?: error("${activity.javaClass.simpleName} shows no $idName")
        v.performClick()
        idle()
    }

    /** A finger down and up at the centre of [view] where the screen shows it, handed to the window as a touch. */
    fun touch(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    fun type(activity: Activity, idName: String, text: String) {
        val v: View = waitFor("$idName on ${activity.javaClass.simpleName}") { view(activity, idName) }
        val edit = (v as? TextInputLayout)?.editText ?: v as TextView
        edit.setText(text)
    }

    fun check(activity: Activity, idName: String) {
        view<CompoundButton>(activity, idName)?.isChecked = true
        idle()
    }

    /** E-mail and password on the login screen; the general login screen first opens the e-mail form. */
    fun signIn(login: Activity, user: String, password: String) {
        view<View>(login, "loginWithEmailButton")?.takeIf { it.isShown }?.let {
            it.performClick()
            idle()
        }
        type(login, "loginEditText", user)
        type(login, "passwordEditText", password)
        click(login, "loginOkButton")
        log("signing in $user")
    }

    /** A screen opened for a result hands its result back to the screen that opened it. */
    fun returnResult(child: Activity, parent: Activity, request: Intent) {
        waitFor("${child.javaClass.simpleName} to finish") { child.isFinishing.takeIf { it } }
        val shadow = shadowOf(child)
        shadowOf(parent).receiveResult(request, shadow.resultCode, shadow.resultIntent)
        idle()
    }

    /** One PNG of the activity (and one of its dialog, when one shows) and one log line. */
    fun screenshot(activity: Activity, label: String = activity.javaClass.simpleName, settle: Boolean = true) {
        if (settle) idle()
        shots++
        val name = "%02d-%s".format(shots, label.replace(Regex("[^A-Za-z0-9_.-]"), "_"))
        val file = save(activity.window.decorView.rootView, name)
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }?.joinToString { it.javaClass.simpleName }.orEmpty()
        log("$name: ${activity.javaClass.simpleName} [$fragments] -> ${file.path}")
        shownDialog()?.window?.decorView?.let {
            val dialogFile = save(it, "$name-dialog")
            log("$name-dialog: \"${shownDialogText().orEmpty()}\" -> ${dialogFile.path}")
        }
    }

    fun save(view: View, name: String): File {
        if (!view.isLaidOut || view.width == 0) {
            val metrics = view.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST),
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val file = File(screens, "$name.png")
        file.outputStream().use { view.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun log(line: String) = println("[start] $line")

    companion object {
        const val TIMEOUT = 30_000L
    }
}
