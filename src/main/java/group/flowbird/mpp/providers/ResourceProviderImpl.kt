/*
 * Resolves string resources through the injected Application, so callers need no Context of their
 * own.
 */
package group.flowbird.mpp.providers

import android.app.Application
import javax.inject.Inject

class ResourceProviderImpl @Inject constructor(private val application: Application) : ResourceProvider {
    override fun getString(resId: Int): String = application.getString(resId)
}
