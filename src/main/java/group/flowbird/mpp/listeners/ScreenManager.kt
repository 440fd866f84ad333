/*
 * The host activity offers these to its fragments: opening fragments by class name or as a ready
 * instance, store and login navigation, and alert or back-press dialogs. Several methods use
 * Kotlin default arguments, which callers get from this interface and which implementations cannot
 * change. Most overloads differ only in whether the text comes as a string resource or as text.
 */
package group.flowbird.mpp.listeners

import android.content.DialogInterface.OnClickListener
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Navigation and message display offered by the host activity to its fragments.
 */
interface ScreenManager {
    fun goToFragment(canonicalName: String?)

    /**
     * replace defaults to null rather than false, so the implementation makes the choice when the
     * caller passes nothing.
     */
    fun goToFragment(canonicalName: String?, args: Bundle?, replace: Boolean? = null)

    /**
     * Works like the previous overload, but on the given FragmentManager instead of one the
     * implementation picks.
     */
    fun goToFragment(fragMan: FragmentManager, canonicalName: String?, args: Bundle?, replace: Boolean? = null)

    /** Shows an already built fragment on top of the current one, recorded on the back stack. */
    fun showFragment(fragment: Fragment)

    fun goToPlayMarket(appPackage: String)

    fun checkThirdPartyAppInstalled(appPackage: String?): Boolean

    /**
     * The message is optional, and null is passed on to the implementation.
     */
    fun openStoreIfAppNotInstalled(appPackage: String, notInstalledMessage: CharSequence? = null)

    fun goToLogin()

    fun showCriticalErrorDialog()

    fun displayAlertDialog(
        @StringRes messageResId: Int,
        @StringRes titleResId: Int? = null,
        positiveBtnTitleId: Int? = null,
        negativeBtnTitleId: Int? = null,
        clickListener: OnClickListener? = null
    )

    fun displayAlertDialog(
        message: CharSequence,
        @StringRes titleResId: Int? = null,
        positiveBtnTitleId: Int? = null,
        negativeBtnTitleId: Int? = null,
        clickListener: OnClickListener? = null
    )

    /**
     * This is the only overload with a free-text title and a title colour, and the only one with
     * no defaults, so every argument must be passed.
     */
    fun displayAlertDialog(
        message: CharSequence,
        title: CharSequence?,
        titleColor: Int?,
        positiveBtnTitleId: Int?,
        negativeBtnTitleId: Int?,
        clickListener: OnClickListener?
    )

    /**
     * beforeBack is a Runnable, so Java callers can pass it too; the null default means no
     * callback is given.
     */
    fun displayBackPressedMessage(@StringRes msgResId: Int, beforeBack: Runnable? = null)

    fun displayBackPressedMessage(message: String, beforeBack: Runnable? = null)

    fun displayBackPressedMessageWithContactUs(@StringRes message: Int, beforeBack: Runnable? = null)
}
