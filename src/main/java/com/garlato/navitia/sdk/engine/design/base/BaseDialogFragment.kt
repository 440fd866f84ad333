/*
 * Fragment bases for dialogs that carry a per-instance tag and can size their window as a
 * percentage of the screen.
 */
package com.garlato.navitia.sdk.engine.design.base

import android.content.res.Resources
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    val simpleTag = "${javaClass.simpleName}:${hashCode()}"

    var widthPercent = -1
    var heightPercent = -1

    override fun onStart() {
        super.onStart()

        // Both percentages must be at least 25, so the default -1 keeps the dialog's own layout.
        // For example, 80 on a 1080-pixel-wide screen gives a width of 864.
        if (widthPercent < 25 || heightPercent < 25) return

        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels

        dialog?.window?.setLayout(width * widthPercent / 100, height * heightPercent / 100)
    }
}
