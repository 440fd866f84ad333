package group.flowbird.mobile.feedback.sdk

import android.app.Activity
import android.content.DialogInterface
import android.provider.Settings
import android.view.MotionEvent
import android.widget.ListView
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira
import group.flowbird.mobile.feedback.sdk.client.data.initialization.ApiIdentity
import group.flowbird.mobile.feedback.sdk.client.data.initialization.InitializationMethod
import group.flowbird.mobile.feedback.sdk.client.dialog.StartReportDialog
import group.flowbird.mobile.feedback.sdk.client.view.activity.ReportActivity
import group.flowbird.mobile.feedback.sdk.client.view.activity.ScreenshotAnnotatorActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.start.AppDriver
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubs.backend.JiraServer

/**
 * Job 33, the bug report. Nothing in the app starts the feedback SDK: [reportScreen] is the README's
 * example, a screen of the app that offers the SDK's report dialog with a Jira configuration.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BugReportFlowTest {

    private val driver = AppDriver()
    private lateinit var jira: JiraServer

    @Before
    fun signedUp() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
        jira = JiraServer(0).addProject("APP").addUser(REPORTER, TOKEN, ASSIGNEE).start()
    }

    @After
    fun close() {
        driver.close()
        jira.stop()
    }

    /** The main screen shows the report dialog; "Report a bug" opens the report screen with a screenshot of it. */
    private fun reportScreen(token: String, annotate: Boolean = false, send: Boolean = true): ReportActivity {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, USER, PASSWORD)
        val main = driver.next() as MainActivity
        val config = ConfigurationJira.Builder().setUrl(jira.url).setCredentials(REPORTER, token)
            .setProject("APP").setAssignUser(ASSIGNEE).build()
        val dialog = StartReportDialog(main)
        dialog.setNegotiveAction(null)
        dialog.setPositiveAction { main.startActivity(ReportActivity.newStartIntent(main, ApiIdentity(InitializationMethod.JIRA, config))) }
        dialog.show()
        driver.screenshot(main, "report-dialog")
        dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val report = driver.next() as ReportActivity
        driver.type(report, "feedbacksdk_description", "The map stays grey")
        driver.screenshot(report)
        if (annotate) blurTheScreenshot(report)
        if (send) driver.click(report, "feedbacksdk_send")
        return report
    }

    /** The attached screenshot opens in the annotator; a drag with the blur tool marks it, done saves it. */
    private fun blurTheScreenshot(report: ReportActivity) {
        val file = report.report.attachments.single().file
        val before = file.readBytes()
        driver.view<ListView>(report, "feedbacksdk_attachments")!!.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        val request = shadowOf(driver.app).peekNextStartedActivity()
        val annotator = driver.next() as ScreenshotAnnotatorActivity
        driver.click(annotator, "feedbacksdk_blur")
        assertTrue(annotator.blurButton.isSelected)
        // the drag goes corner to corner across the picture (whose upper part may be plain) once the annotator has
        // laid it out and drawn it (drawing fits it to the view, which places the touches on the picture)
        val view = driver.waitFor("the laid-out screenshot") { annotator.annotationView.takeIf { it.width > 300 && it.height > 300 } }
        driver.screenshot(annotator)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0.02f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.98f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width * at, view.height * at, 0))
        }
        driver.screenshot(annotator, "blurred")
        driver.click(annotator, "feedbacksdk_done")
        driver.returnResult(annotator, report, request)
        driver.waitFor("the marked screenshot saved") { true.takeIf { !before.contentEquals(file.readBytes()) } }
    }

    @Test
    fun reportWithScreenshotReachesJira() {
        val report = reportScreen(TOKEN, annotate = true)
        val thanks = report.getString(R.string.thanks_for_filing_a_bug)
        driver.waitFor("the thanks") { ShadowToast.getTextOfLatestToast()?.takeIf { it == thanks } }
        assertTrue(report.isFinishing)

        val issue = jira.issues().single()
        assertEquals("APP-1", issue.key)
        assertTrue(issue.description(), issue.description().contains("The map stays grey"))
        assertEquals(ASSIGNEE, issue.assignee)
        val screenshot = report.report.attachments.single().file
        assertTrue(issue.description().contains("!${screenshot.name}|width=400!"))
        val attached = issue.attachments.single()
        assertEquals(screenshot.name, attached.filename)
        assertEquals("image/png", attached.mimeType)
        assertArrayEquals(screenshot.readBytes(), attached.content)
    }

    @Test
    fun refusedCredentialsShowTheErrorAndKeepTheReportOpen() {
        val report = reportScreen("wrong-token")
        val message = driver.waitFor("the error dialog") { driver.shownDialogText() }
        assertEquals(report.getString(R.string.error_dialog_message), message)
        assertFalse(report.isFinishing)
        assertTrue(jira.issues().isEmpty())
    }

    /** Recording first asks to draw over other apps; once that is allowed (its settings screen gives no result), the screen-capture prompt follows. */
    @Test
    fun recordingAsksForTheScreenOnceDrawingOverAppsIsAllowed() {
        val report = reportScreen(TOKEN, send = false)
        driver.click(report, "feedbacksdk_record")
        val overlay = shadowOf(report).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(report).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null)
        driver.idle()
        assertEquals(12345, shadowOf(report).nextStartedActivityForResult?.requestCode)
    }

    private companion object {
        const val USER = "driver@example.com"
        const val PASSWORD = "Secret-123"
        const val REPORTER = "reporter@example.com"
        const val TOKEN = "jira-api-token"
        const val ASSIGNEE = "dev-1"
    }
}
