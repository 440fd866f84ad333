/*
 * Renders the main categories with Compose. GuideViewModel asks the ticketing proxy for
 * categories, drops the service categories and posts the rest to mainCategories, which the
 * composable observes as state. onCreate shows a progress dialog and starts the load; the dialog
 * is hidden when either data or an error arrives. A tapped category is passed on as JSON under
 * "key_category".
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.transit.error.CategoriesErrorType
import group.flowbird.transit.viewmodel.BaseTicketingViewModel
import lordeno.response.model.MainCategory

/**
 * "Buy a pass": the kinds of service (the main categories of the ticketing server) to choose
 * from; a choice opens its proposals in [PurchaseCategoryFragment].
 */
class GuideServiceTypeFragmentCompose(override val trackScreenNameResId: Int? = null) : ScreenTrackAbstractFragment() {

    class GuideViewModel : BaseTicketingViewModel() {
        val mainCategories: MutableLiveData<List<MainCategory>> = MutableLiveData()

        fun load() {
            ticketingProxy.getCategories({ data ->
                mainCategories.postValue(data.mainCategories.filterNot { it.isServiceCategory })
            }, { getGetError().postValue(CategoriesErrorType(it.message)) })
        }
    }

    private val model by viewModels<GuideViewModel>()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = ComposeView(inflater.context).apply {
            setContent {
                // Starts as an empty list, so only the title shows until the load posts data.
                val categories = model.mainCategories.observeAsState(emptyList()).value
                Column(Modifier.fillMaxSize().background(Color(uiParams.white100))) {
                    Text(
                        getTranslatedString(R.string.tour_step_title_buy_ticket),
                        Modifier.padding(16.dp),
                        color = Color(uiParams.black100)
                    )
                    LazyColumn {
                        items(categories) { category ->
                            Text(
                                category.label ?: category.name.orEmpty(),
                                Modifier.fillMaxWidth().clickable { openCategory(category) }.padding(16.dp),
                                color = Color(uiParams.textActionColor)
                            )
                            Divider()
                        }
                    }
                }
            }
        }
        return ViewBinding { view }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed on the fragment's own lifecycle, because no view exists yet in onCreate.
        model.getGetError().observe(this) {
            hideProgressDialog()
            showTransitError(it)
        }
        model.mainCategories.observe(this) { hideProgressDialog() }
        // The view model outlives configuration changes, so a recreated fragment reloads only if
        // no categories arrived yet. For example, after a rotation with data present, no dialog is
        // shown and no request is made.
        if (savedInstanceState == null || model.mainCategories.value == null) {
            displayProgressDialog()
            model.load()
        }
    }

    private fun openCategory(category: MainCategory) {
        screenManager?.goToFragment(
            PurchaseCategoryFragment::class.java.canonicalName,
            bundleOf("key_category" to category.jsonDataAsString)
        )
    }
}
