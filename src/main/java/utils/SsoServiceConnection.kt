package utils

import lordeno.response.model.Product
import lordeno.response.model.options.block.SsoActionBlockOption

/** The single sign-on actions of a third-party service, from its block parameters. */
class SsoServiceConnection(private val service: Product) {

    val updateProfileAction: SsoActionBlockOption?
        get() = service.parameters.firstOrNull { it.code == UPDATE_PROFILE_ACTION }?.getOptions { SsoActionBlockOption(it) }

    private companion object {
        const val UPDATE_PROFILE_ACTION = "updateProfileAction"
    }
}
