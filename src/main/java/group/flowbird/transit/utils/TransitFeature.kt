package group.flowbird.transit.utils

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** Whether the brand offers transit ticketing. */
fun isTransitFeatureEnabled(accountRepository: AccountRepository, uiParams: UiParams): Boolean =
    uiParams.isTransitEnabled
