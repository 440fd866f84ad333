/*
 * Shows a logout confirmation for a named service through the shared ConfirmationPopup flow and
 * passes the user's answer to confirm.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object ConfirmLogout: ConfirmationPopup(){
    fun open(
        context: AbstractActivity, uiParams: UiParams, serviceName: String,
        confirm:(confirm:Boolean)->Unit){
        // Rewrites each placeholder such as "%1$s" into "%s", so that format can insert
        // serviceName.
        var message = context.getTranslatedString(2131956422)
           .replace(Regex("%[^ ]+"), "%s")

            openPopup(
                context, uiParams,
                title = 2131956421,
                message = message.format(serviceName),
                positiveBtnText = 2131953528,
                confirm = confirm
            )



    }

}
