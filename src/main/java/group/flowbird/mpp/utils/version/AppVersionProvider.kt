/*
 * Reads the installed app's version name from the package manager and trims it for display.
 * getActualVersion runs readVersionName, stripBuildSuffix and removeDebugSuffix in that order, and
 * returns an empty string when the context is null.
 */
package group.flowbird.mpp.utils.version

import android.content.Context
import android.content.pm.PackageManager

class AppVersionProvider {

    private fun stripBuildSuffix(originalVersionName: String): String = run {
        if (originalVersionName.contains("_")) {
            // Keeps the text before the first underscore, so "2.3.1_45" becomes "2.3.1" and
            // "2.3.1-DEBUG_45" becomes "2.3.1-DEBUG".
            originalVersionName.substring(0, originalVersionName.indexOf("_"))
        } else {
            originalVersionName
        }
    }

    private fun removeDebugSuffix(actualVersionString: String) =
        if (actualVersionString.contains(
                "-DEBUG"
            )
        )
            /**
             * Removes every "-DEBUG", so the trimmed "2.3.1-DEBUG" becomes "2.3.1".
             */
            actualVersionString.replace(
                "-DEBUG",
                ""
            )
        else actualVersionString

    @Throws(PackageManager.NameNotFoundException::class)
    private fun readVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @Throws(PackageManager.NameNotFoundException::class)
    fun getActualVersion(context: Context?): String = run {
        context?.let {
            return@run removeDebugSuffix(stripBuildSuffix(readVersionName(it)))
        }
        return@run ""
    }
}
