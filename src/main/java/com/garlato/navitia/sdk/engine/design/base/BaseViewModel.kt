/*
 * ViewModel base that publishes failures through a LiveData that views observe and later detach
 * from by owner.
 */
package com.garlato.navitia.sdk.engine.design.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import java.util.UUID

abstract class BaseViewModel : ViewModel() {
    var failure: MutableLiveData<Failure> = MutableLiveData()

    /**
     * Returns a fresh random UUID on every call, so no two calls share an id.
     */
    fun generateCallId(): String {
        return UUID.randomUUID().toString()
    }

    open fun handleFailure(failure: Failure) {
        // Uses setValue, so LiveData requires this call on the main thread.
        this.failure.value = failure
    }

    open fun removeObservers(owner: LifecycleOwner) {
        failure.removeObservers(owner)
    }
}
