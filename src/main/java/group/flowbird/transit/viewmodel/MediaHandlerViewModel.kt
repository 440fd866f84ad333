package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.media.MediaHandler
import javax.inject.Inject

/** A transit view model that needs this device's transit media. */
open class MediaHandlerViewModel : BaseViewModel() {

    @JvmField
    @Inject
    var mediaHandler: MediaHandler? = null

    private val errorMediaId: MutableLiveData<ErrorType> = MutableLiveData()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun getMediaHandler(): MediaHandler = mediaHandler!!

    fun getErrorMediaId(): LiveData<ErrorType> = errorMediaId

    /** Gives the media id to [onSuccess]; a failure is posted to [getErrorMediaId]. */
    fun getMediaId(onSuccess: (String) -> Unit) {
        getMediaHandler().getMediaId({ errorMediaId.postValue(it) }, onSuccess)
    }
}
