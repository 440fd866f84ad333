package group.flowbird.mpp.utils

import android.content.Context
import group.flowbird.mpp.activities.DIActivity

object AccountSetupUtil {

    /** Whether the signed-in customer has completed the guided account setup. */
    @JvmStatic
    fun isAccountSetupFinished(context: Context): Boolean =
        (context as? DIActivity)?.flowbirdRepository?.accountRepository?.currentCustomer?.person?.isAccountSetupCompleted == true
}
