package group.flowbird.mpp.fragments

import android.content.Context
import androidx.fragment.app.Fragment

/** Runs [operation] on the host context, only while the fragment is attached. */
fun Fragment.checkIfFragmentAttached(operation: Context.() -> Unit) {
    val context = context
    if (isAdded && context != null) operation(context)
}
