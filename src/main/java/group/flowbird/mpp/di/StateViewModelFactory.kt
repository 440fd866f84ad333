/*
 * Creates saved-state view models by reflection, handing each one the injected repository and its
 * SavedStateHandle.
 */
package group.flowbird.mpp.di

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Inject

/**
 * Builds view models that take the session repository and their saved state.
 */
class StateViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Must be injected before the first create call, or reading this lateinit property throws.
     */
    @Inject
    lateinit var repository: FlowbirdRepository

    /**
     * The model class needs a public constructor taking (FlowbirdRepository, SavedStateHandle);
     * otherwise getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        modelClass.getConstructor(FlowbirdRepository::class.java, SavedStateHandle::class.java)
            .newInstance(repository, handle)
}
