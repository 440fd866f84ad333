/*
 * Keeps a progress dialog on the attached screen for as long as any tracked coroutine job is
 * running. Screens call attach when they come to the front and detach when they leave.
 * manageProgressbarVisibility adds a job to the shared set and shows the dialog; when the job
 * completes, a failure is reported and the dialog is hidden once the set is empty. One host at a
 * time is held, weakly, and every UI call runs on the main thread.
 */
package group.flowbird.mpp.utils

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * Shows the progress dialog of the screen in front while at least one tracked job runs.
 */
object ProgressBarJobUtils {

    interface ProgressHost {
        fun displayProgressDialog(isShadowed: Boolean = false, message: String? = null)
        fun hideProgressDialog()
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Completion handlers can run on any thread, so each access to the set is synchronized on it.
     */
    private val runningJobs = mutableSetOf<Job>()
    /**
     * Held weakly so a destroyed screen is not kept alive by this object.
     */
    private var host: WeakReference<ProgressHost>? = null
    /**
     * Remembered so that a screen attaching while jobs still run shows the same message and
     * shadow.
     */
    private var lastMessage: String? = null
    private var lastShadowed = false

    /** The resumed screen becomes the one that shows progress; running jobs show at once. */
    @JvmStatic
    fun attach(progressHost: ProgressHost) {
        host = WeakReference(progressHost)
        if (synchronized(runningJobs) { runningJobs.isNotEmpty() }) {
            progressHost.displayProgressDialog(lastShadowed, lastMessage)
        }
    }

    @JvmStatic
    fun detach(progressHost: ProgressHost) {
        // Only the current host is cleared, so a late detach from an older screen does not hide
        // the dialog of a newer one.
        if (host?.get() === progressHost) {
            progressHost.hideProgressDialog()
            host = null
        }
    }

    @JvmStatic
    @JvmOverloads
    fun manageProgressbarVisibility(
        job: Job,
        message: String? = null,
        isShadowed: Boolean = false,
        isError: Boolean = true,
        onErrorMessage: String? = null,
    ): Job {
        // A job that has already finished is returned untracked, and no dialog appears.
        if (job.isCompleted) return job
        synchronized(runningJobs) { runningJobs.add(job) }
        lastMessage = message
        lastShadowed = isShadowed
        runOnMain { host?.get()?.displayProgressDialog(isShadowed, message) }
        job.invokeOnCompletion { cause ->
            // A failed job is reported on the screen in front unless the caller handles it.
            if (isError && cause != null && cause !is CancellationException) runOnMain {
                val screen = host?.get() as? ScreenManager
                if (onErrorMessage != null) screen?.displayAlertDialog(onErrorMessage)
                else screen?.displayAlertDialog(ParkeonApiError.DEFAULT_ERROR_MESSAGE_ID)
            }
            // Removal and the emptiness check happen under one lock, so only a completion that
            // empties the set schedules a hide.
            val idle = synchronized(runningJobs) {
                runningJobs.remove(job)
                runningJobs.isEmpty()
            }
            if (idle) runOnMain {
                // The set is checked again on the main thread because a new job may have been
                // added after the hide was posted.
                if (synchronized(runningJobs) { runningJobs.isEmpty() }) host?.get()?.hideProgressDialog()
            }
        }
        return job
    }

    @JvmName("manageJobProgressbarVisibility")
    fun Job.manageProgressbarVisibility(message: String? = null, isShadowed: Boolean = false): Job =
        manageProgressbarVisibility(this, message, isShadowed)

    private fun runOnMain(action: () -> Unit) {
        // Runs inline when already on the main thread, otherwise posts to it.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
