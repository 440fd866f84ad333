package group.flowbird.transit.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import group.flowbird.transit.error.ErrorType

/** Base of the transit view models: one stream of errors for the screen to show. */
open class BaseViewModel : ViewModel() {

    private val error: MediatorLiveData<ErrorType> = MediatorLiveData()

    fun getGetError(): MediatorLiveData<ErrorType> = error
}
