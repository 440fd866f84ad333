package group.flowbird.mpp.viewModel.bookmark

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.BookMarkRepository
import javax.inject.Inject

class BookmarkListViewModel @Inject constructor(
    private val bookMarkRepository: BookMarkRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel()
