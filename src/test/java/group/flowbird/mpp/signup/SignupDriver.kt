package group.flowbird.mpp.signup

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Switches brand features on (or off) for this run, before the first screen reads them. */
internal fun AppDriver.features(vararg keys: String, on: Boolean = true) {
    val params = uiParams()
    params.features = keys.map { WhiteBrandingFeature(it, on) } + params.features
}

/** The brand's parameters of this run, as the screens read them. */
internal fun AppDriver.uiParams(): UiParams {
    val component = ApplicationParkeon.rootComponent as app.di.DaggerFlowbirdComponent
    return (component.`provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider`.get() as DynamicUiParamsManager).retrieveUiParams()
}

/** Creates the manifest's content providers, as Android does before the application starts (Firebase's among them). */
internal fun AppDriver.installProviders() {
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
}

/** The next screen of class [screen] that the app opened (a screen started twice at launch is skipped). */
internal fun AppDriver.opened(screen: Class<out Activity>): Intent = waitFor("the ${screen.simpleName} screen") {
    declineServicesPrompt()
    generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
}

/** The registration form's language row -> the language list -> [language]. */
internal fun AppDriver.pickLanguage(form: Activity, language: String) {
    val request = run { click(form, "languageSelectionDataLayout"); nextIntent() }
    val list = start(request)
    pickRow(list, language)
    returnResult(list, form, request)
}

/** The list of the screen's top page (a page added over another keeps the one below). */
internal fun AppDriver.topList(activity: Activity): RecyclerView =
    waitFor("a list on ${activity.javaClass.simpleName}") { allViews(activity.window.decorView).filterIsInstance<RecyclerView>().lastOrNull { it.isShown } }

/** Brings each row of the screen's list into view in turn until one shows [text], then taps that row. */
internal fun AppDriver.pickRow(activity: Activity, text: String) {
    val list = topList(activity)
    val row = waitFor("the row $text") {
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            findView<TextView>(list) { it.text.toString() == text }
        }
    }
    generateSequence(row as View) { it.parent as? View }.first { it.parent === list }.performClick()
    idle()
}

internal inline fun <reified T : View> findView(root: View, crossinline match: (T) -> Boolean = { true }): T? =
    allViews(root).filterIsInstance<T>().firstOrNull { it.isShown && match(it) }

internal fun allViews(root: View): Sequence<View> = sequence {
    yield(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(allViews(root.getChildAt(i)))
}
