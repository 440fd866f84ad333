package com.garlato.navitia.sdk.engine.design.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [fragment] in the container [resId], on the back stack, on top of the current screen
 * ([isAdd]) or in its place.
 */
fun FragmentManager.navigateTo(@IdRes resId: Int, fragment: Fragment, isAdd: Boolean = false) {
    val tag = fragment.javaClass.simpleName
    beginTransaction()
        .apply { if (isAdd) add(resId, fragment, tag) else replace(resId, fragment, tag) }
        .addToBackStack(tag)
        .commit()
}

@JvmName("navigateToFragment")
fun navigateTo(fragmentManager: FragmentManager, @IdRes resId: Int, fragment: Fragment, isAdd: Boolean = false) =
    fragmentManager.navigateTo(resId, fragment, isAdd)
