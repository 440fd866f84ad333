package group.flowbird.mpp.translation

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.view.ContextThemeWrapper
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class TranslatedViewTest {

    @Test
    fun translatedViewShowsTheDownloadedTextOverItsResourceText() {
        val app = RuntimeEnvironment.getApplication()
        val results = mutableListOf<Int>()
        // A null handler makes send() call onReceiveResult directly on the sending thread, so the
        // results are recorded by the time handleIntent returns.
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                results += resultCode
            }
        }
        val backend = BackendServer(0).start()
        try {
            // Started as the splash screen starts it; its base URL setting points at the stand-in.
            val intent = Intent(Intent.ACTION_SYNC, null, app, TranslationService::class.java).putExtra("receiver", receiver)
            val service = Robolectric.buildIntentService(TranslationService::class.java, intent).create()
            service.get().baseUrl = backend.url.removeSuffix("/")
            service.handleIntent()
        } finally {
            backend.stop()
        }
        // Exactly two reports are expected: running, then finished.
        assertEquals(listOf(TranslationService.STATUS_RUNNING, TranslationService.STATUS_FINISHED), results)

        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "@string/error_message_default").build()
        // The view is built directly rather than inflated, so onFinishInflate is called by hand.
        val view = MTextView(ContextThemeWrapper(app, R.style.AppTheme), attrs).apply { onFinishInflate() }
        assertEquals("Something went wrong", view.text.toString())
    }
}
