/*
 * A ViewModel whose only state is the injected repository; it declares no members.
 */
package group.flowbird.mpp.viewModel.zone_code

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import javax.inject.Inject

class ManualZoneEnterViewModel @Inject constructor(
    private val repository: FlowbirdRepository
) : ViewModel()
