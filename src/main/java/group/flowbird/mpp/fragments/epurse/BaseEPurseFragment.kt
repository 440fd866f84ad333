/*
 * Gives every e-wallet screen the same EPurseViewModel. The fragment is injected with a map of
 * view model providers when it is constructed. The companion then builds the model through a
 * factory bound to the host activity, so all screens in that activity get one instance. On view
 * creation the account uid from the arguments is handed to that shared model.
 */
package group.flowbird.mpp.fragments.epurse

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import javax.inject.Provider

/** Base of the e-wallet screens: they share one [EPurseViewModel] per activity. */
abstract class BaseEPurseFragment : ScreenTrackAbstractFragment() {

    /**
     * Filled by the injection in init; the lazy viewModel below reads it on first access.
     */
    lateinit var viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>

    init {
        // If rootComponent is null, nothing is injected, and the first read of viewModel throws
        // because the lateinit map is unset.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    val viewModel: EPurseViewModel by lazy { ePurseViewModel(this, viewModels) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setAccUid(arguments?.getString(EPurseViewModel.KEY_ACCOUNT))
    }

    companion object {
        /** The activity's view model, built from the injected providers. */
        fun ePurseViewModel(
            fragment: ScreenTrackAbstractFragment,
            viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>,
        ): EPurseViewModel = ViewModelProvider(fragment.requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModels.getValue(modelClass).get() as T
        })[EPurseViewModel::class.java]
    }
}
