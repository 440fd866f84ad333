/*
 * Downloads an order PDF from the backend through the system DownloadManager and offers to share
 * it once it is saved to the public Downloads folder. downloadPDF merges the caller's query
 * parameters with defaults. enqueueDownload then fetches a web authorization token and cookies
 * inside the activity's lifecycle scope and gives DownloadManager a request that carries them.
 * registerCompletionReceiver attaches a DownloadCompleteReceiver keyed on the returned download
 * ID; its callback shows a custom snackbar whose optional action sends the file through an
 * ACTION_SEND intent. The context must be an AbstractActivity, since several steps cast it to
 * that, to AppCompatActivity or to LifecycleOwner.
 */
package group.flowbird.mpp.pdfDownload

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.createGmtOffsetString
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Subclasses supply only the specific query parameters and, optionally, the file name prefix;
 * getIntent is the only open member for changing the share intent.
 */
abstract class AbstractTicketPdfDownloader (
    val context: Context,
    val uiParams: UiParams,
    customer: CustomerModel?,
    private val specificRequestQueryParams: Map<String,String>,
    private val pdfFileName: String = context.getString(R.string.receipt)
) {
    companion object {
        const val WEB_AUTH_HEADER = "x-authorization-token"
        const val COOKIE_HEADER = "Cookie"
    }
    private val appContextLazy: Lazy<Context> = lazy { context.applicationContext}
    /**
     * The offset is computed once, at construction, for the current instant, so a daylight saving
     * change before downloadPDF runs is not reflected.
     */
    private val gmtOffset = createGmtOffsetString(TimeZone.getDefault().getOffset(Calendar.getInstance().timeInMillis))

    private val downloadDirectory = Environment.DIRECTORY_DOWNLOADS

    private val defaultLang = context.getString(R.string.defaultLanguage)
        .let { defaultLanguage ->
            DynamicViewUtils.getTranslatedText(
                R.string.defaultLanguage,
                defaultLanguage
            )
        }

    /**
     * favCountry falls back to the activity's default when there is no customer or the customer
     * has no favourite country code.
     */
    private val defaultQueryParams: MutableMap<String, String> = mutableMapOf(
        "lang" to defaultLang.toString(),
        "tz" to gmtOffset,
        "favCountry" to (customer?.favouriteCountryCode ?: (context as AbstractActivity).uiParams.defaultFavouriteCountry),
        "external" to "true"
    )

    init {
        // The platform key is added only when the customer has a platform; otherwise the key is
        // absent rather than empty.
        customer?.platform?.let {
            defaultQueryParams["platform"] = it
        }
    }

    private fun buildPdfUri(requestQueryParams: Map<String,String>): Uri {
        val uriBuilder = Uri.Builder()

        uriBuilder
            .scheme("https")
            .authority((getAppContext().getString(R.string.bff_api_base_url)))
            .appendPath("order")
            .appendPath("pdf")
        for ((key, value) in requestQueryParams) {
            uriBuilder.appendQueryParameter(key, value)
        }

        return uriBuilder.build()
    }

    private fun buildFileName(): String {
        // hh is the 12-hour hour, so a download at 15:04:05 gets a name ending in "03-04-05.pdf".
        val date = DateFormat.format("yyyy-MM-dd hh-mm-ss", Date())
        return "$pdfFileName $date.pdf"
    }

    private fun getAppContext(): Context {
        return appContextLazy.value
    }

    /**
     * Create a DownloadManager request with necessary headers
     */
    internal fun createDownloadRequest(
        uri: Uri,
        webAuthToken: String,
        fileName: String,
        cookies: List<String>
    ): DownloadManager.Request {
        return DownloadManager.Request(uri).apply {
            setDestinationInExternalPublicDir(
                downloadDirectory,
                fileName
            )
            addRequestHeader(WEB_AUTH_HEADER, webAuthToken)
            // Each cookie becomes its own Cookie header rather than being joined into one value.
            cookies.forEach { cookie ->
                addRequestHeader(COOKIE_HEADER, cookie)
            }
            // The system notification is shown while the download runs and stays after it
            // completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setTitle(fileName)
        }
    }

    /**
     * Enqueue the PDF download and register completion receiver
     */
    private fun enqueueDownload(
        requestQueryParams: Map<String, String>
    ) {
        val downloadManager =
            getAppContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val uri = buildPdfUri(requestQueryParams)
        val fileName = buildFileName()

        val activity = context as AbstractActivity

        ProgressBarJobUtils.manageProgressbarVisibility(
            activity.lifecycleScope.launch {
                // Both the token request and the enqueue run in the activity's lifecycleScope, so
                // destroying the activity before the token arrives cancels the download before it
                // is queued.
                when (val webAuthResponse =
                    BaseRepository.safeApiCall { Rest.getWebAuthorization(activity) }) {
                    is HttpResult.Success -> {
                        // A success without a token does nothing: no download is queued and no
                        // error is shown.
                        webAuthResponse.data?.token?.let { token ->
                            val cookies = webAuthResponse.headers?.values("Set-Cookie") ?: emptyList()

                            val downloadId = downloadManager.enqueue(
                                createDownloadRequest(uri, token, fileName, cookies)
                            )
                            // The receiver is registered only after enqueue returns the ID that it
                            // filters on.
                            registerCompletionReceiver(
                                downloadId = downloadId,
                            )
                        }
                    }
                    is HttpResult.Error -> {
                        // Authorization failures are reported through the activity, and no
                        // download is queued.
                        activity.onUnSuccessResponse(webAuthResponse.parkeonApiError)
                    }
                }
            }
        )
    }
    /**
     * Builds a one-shot receiver for downloadId and registers it for every DownloadManager
     * completion broadcast; the receiver ignores other IDs and unregisters itself after the
     * matching one.
     */
    internal fun registerCompletionReceiver(downloadId: Long) {
        val activity = context as AppCompatActivity
        val downloadReceiver = DownloadCompleteReceiver(
            downloadId = downloadId,
            activity = activity
        ) { uri ->
            (context as LifecycleOwner).lifecycleScope.launchWhenResumed {
                // launchWhenResumed holds this block until the activity is resumed, and the
                // content-view and isFinishing checks skip the snackbar for an activity that is
                // closing.
                val parentView = (context as AppCompatActivity).findViewById<ViewGroup>(android.R.id.content)
                if (parentView != null && !(context as AppCompatActivity).isFinishing) {
                    // The share action is offered only when email sending is enabled; its label is
                    // null, so the layout keeps its own action text.
                    val action: Pair<String?, () -> Unit>? = if (uiParams.isSendTicketByEmailEnabled) {
                        Pair(null) {
                            context.startActivity(getIntent(Intent(Intent.ACTION_SEND), uri))
                        }
                    } else null
                    showPdfSharingSnackBar(parentView, action = action)
                }
            }
        }

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered on the application context so that onReceive can unregister it from there
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // On API levels above TIRAMISU the receiver is registered as not exported, so other
            // apps cannot deliver broadcasts to it.
            ContextCompat.registerReceiver(getAppContext(), downloadReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            getAppContext().registerReceiver(downloadReceiver, filter)
        }
    }
    /**
     * Replaces a Snackbar's content with dynamic_snackbar_layout, coloured from uiParams; a null
     * message keeps the layout's text, and a null action hides the action view.
     */
    private fun showPdfSharingSnackBar(
        parentView: View,
        message: String? = null,
        action: Pair<String?, () -> Unit>? = null
    ) {

        Snackbar.make(parentView, "", Snackbar.LENGTH_LONG).apply {
            // Anchors the bar above the activity's navigation_pane view; if that view is missing,
            // findViewById returns null and the bar is not anchored.
            setAnchorView((context as AppCompatActivity).findViewById(R.id.navigation_pane))

            val layout = view as ViewGroup
            layout.setPadding(0, 0, 0, 0)
            // The view is inflated without a parent; the !! lookups below require the layout to
            // contain messageTextView and actionTextView.
            val snackView = LayoutInflater.from(context).inflate(R.layout.dynamic_snackbar_layout, null)
            val messageTextView = snackView.findViewById<TextView>(R.id.messageTextView)!!
            val actionTextView = snackView.findViewById<TextView>(R.id.actionTextView)!!

            actionTextView.applyTextColor(uiParams.textActionColor)
            snackView.backgroundTintList = ColorStateList.valueOf(uiParams.black100)

            message?.let {
                messageTextView.text = it
            }

            action?.let {
                actionTextView.visibility = View.VISIBLE
                it.first?.let { text ->
                    actionTextView.text = text
                }
                actionTextView.setOnClickListener { _ ->
                    it.second.invoke()
                }
            }?: kotlin.run {
                // This branch runs only when action is null, because the let block always returns
                // a non-null Unit.
                actionTextView.visibility = View.GONE
            }

            // The Snackbar's default children are removed so that only the custom view is shown.
            layout.removeAllViews()
            layout.addView(snackView)
            show()
        }
    }


    // Main function to handle the download operation
    fun downloadPDF() {
        // Defaults are put after the specific parameters, so on a shared key such as lang the
        // default value wins; brand is put last and always overrides.
        val queryParams = specificRequestQueryParams.toMutableMap().apply {
            putAll(defaultQueryParams)
            put("brand",UiParamsInitializer.AppTargetType.initWithApplicationId(BuildConfig.APPLICATION_ID).toString())
        }
        enqueueDownload(queryParams)
    }

    /**
     * Fills the send intent with the downloaded file as EXTRA_STREAM, the mail subject and the PDF
     * MIME type; a null uri is stored as a null stream extra.
     */
    open fun getIntent(sendIntent: Intent, uri: Uri?) : Intent {
        return sendIntent.apply {
            putExtra(
                Intent.EXTRA_STREAM,
                uri
            )
            putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(R.string.mailSubject)
            )
            type = "application/pdf"
        }
    }


}
