package group.flowbird.mpp.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.tickets.history.FineOrderDetailsFragment
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import kotlinx.coroutines.launch

/**
 * The fines tab of the main screen: the fine's number (its city prefix, then the rest) finds the
 * fine, whose details then open the way they do from the history.
 */
class FineSearchFragment : ScreenTrackAbstractFragment() {

    private lateinit var numberField: TextInputLayout
    private lateinit var findButton: MButton

    private val fineNumber get() = numberField.editText?.text?.toString()?.filterNot { it.isWhitespace() }.orEmpty()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val context = inflater.context
        numberField = TextInputLayout(context).apply {
            hint = getTranslatedString(R.string.fines_finesearch_tab_title)
            addView(TextInputEditText(this.context))
        }
        findButton = MButton(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(numberField)
            addView(findButton)
        }
        return ViewBinding { root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findButton.text = getTranslatedString(R.string.fines_finesearch_tab_title)
        findButton.setOnClickListener { findFine() }
        numberField.editText?.doAfterTextChanged { checkFindButtonEnability() }
        checkFindButtonEnability()
    }

    /** A number longer than the city prefix can be looked up. */
    fun checkFindButtonEnability() {
        findButton.isEnabled = fineNumber.length > FineLegalIdFormatter.CITY_PREFIX_LENGTH
    }

    private fun findFine() {
        hideSoftKeyboard()
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                when (val result = BaseRepository.safeApiCall { Rest.getFineResponse(fineNumber) }) {
                    is HttpResult.Success -> result.data?.let {
                        screenManager?.goToFragment(
                            FineOrderDetailsFragment::class.java.canonicalName,
                            FineOrderDetailsFragment.createArguments(it)
                        )
                    }
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }
}
