/*
 * Inflates a subclass-supplied view binding when the fragment's view is created and clears it when
 * the view is destroyed. The binding's root becomes the fragment's view, and viewBinding is
 * non-null only between these two callbacks.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment : RepositoryAbstractFragment() {

    var viewBinding: ViewBinding? = null
        private set

    /** A subclass may narrow it to its own binding type. */
    open val binding: ViewBinding?
        get() = viewBinding
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = initViewBinding(inflater, container)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here stops the fragment from holding the destroyed view tree.
        viewBinding = null
    }
}
