package group.flowbird.mpp.providers

import androidx.annotation.StringRes

/** App resources for classes that hold no context (interactors, view models). */
interface ResourceProvider {
    fun getString(@StringRes resId: Int): String
}
