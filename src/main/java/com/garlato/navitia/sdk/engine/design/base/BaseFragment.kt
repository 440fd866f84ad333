/*
 * Fragment base with a per-instance tag, status bar coloring and back navigation that pops the
 * parent back stack.
 */
package com.garlato.navitia.sdk.engine.design.base

import android.graphics.Color
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    val simpleTag = "${javaClass.simpleName}:${hashCode()}"

    fun setStatusBarColor(color: Int = -1) {
        // The default of -1 stands for no color given and maps to black.
        activity?.window?.statusBarColor = when (color) {
            -1 -> Color.BLACK
            else -> color
        }
    }

    open fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }
}
