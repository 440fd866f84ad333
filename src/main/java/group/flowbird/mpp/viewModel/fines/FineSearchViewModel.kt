package group.flowbird.mpp.viewModel.fines

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.FineRepository
import javax.inject.Inject

class FineSearchViewModel @Inject constructor(
    private val fineRepository: FineRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel()
