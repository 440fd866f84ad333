/*
 * Provides a base search screen: a text field drives a recycler list that shows either the user's
 * history or the results of a query. Subclasses supply the query (findResults), history loading
 * (initHistory), view styling (paramSetter) and an optional no-results message id. A text watcher
 * is attached in onStart and removed in onStop. Blank text routes to initHistory and any other
 * text routes to findResults. onViewCreated styles the views, wires the clear button and focuses
 * the field. SearchViewHolder renders HistorySearches rows with a clock icon.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration

abstract class BaseSearchFragment<T : AbstractRecyclerViewFragment.RecyclerItemEntity> : AbstractRecyclerViewFragment<T>() {
    companion object {
        const val MAX_HISTORY_ITEMS_COUNT = 5
    }

    /**
     * A fresh watcher is made in each onStart, and onStop must remove that same instance.
     */
    private lateinit var textWatcher: TextWatcher
    fun getSearchBinding(): SearchFragmentBinding? = binding

    /**
     * Narrows the base binding's type; it is null when no view is present.
     */
    override val binding: SearchFragmentBinding? get() = super.binding as SearchFragmentBinding?

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = SearchFragmentBinding.inflate(inflater, container, false)

    /**
     * When null, noResultText stays hidden even while the no-results line shows.
     */
    abstract val noSearchResultsResId: Int?

    abstract fun findResults(query: String, isWithDelay: Boolean = true, isAutoRedirect: Boolean = false)

    abstract fun initHistory()

    abstract fun paramSetter(): SearchParamSetter

    /**
     * Every row uses the single view type -1, so one holder kind serves the whole list.
     */
    override fun getItemViewType(position: Int) = -1

    override fun getRecyclerBGColor(): Int? = null

    override fun getItemDecoration(context: Context) = RecyclerItemDecoration(0f, 0f, resources.getDimension(R.dimen.divider_context_menu_width), uiParams.black100)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any options menu so the search screen shows no menu items.
        menu.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return SearchViewHolder(layoutInflater.inflate(R.layout.fragment_recently_list_item, parent, false))
    }

    override fun onStart() {
        super.onStart()
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearButton()
            }

            override fun afterTextChanged(s: Editable?) {
                // Uses let, not ?.let, so the null case is reached: empty or whitespace-only text
                // such as "  " becomes null and shows history, while "ab " is passed to
                // findResults untrimmed.
                s?.toString()?.takeIf { it.isNotBlank() }.let {
                    if (it == null) initHistory()
                    else findResults(it)
                }
            }

        }

        getSearchBinding()?.searchField?.addTextChangedListener(textWatcher)

        // History is loaded on every start, even if the field already holds text, because the
        // watcher only reacts to later edits.
        initHistory()
    }

    override fun onStop() {
        super.onStop()
        // Removing the watcher stops duplicates piling up when the fragment restarts.
        getSearchBinding()?.searchField?.removeTextChangedListener(textWatcher)
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSearchBinding()?.run {
            paramSetter().setParams(binding, uiParams)

            // Emptying the field triggers the watcher, which hides this button and reloads
            // history.
            clearSearchButton.setOnClickListener { searchField.setText("") }

            // Sets the initial button state from any text already in the field.
            updateClearButton()

            searchField.requestFocus()
        }
    }

    /**
     * Shows or hides the 'Clear search' button based on whether
     * the user has entered any text in the search field.
     */
    fun updateClearButton() {
        getSearchBinding()?.run {
            // INVISIBLE rather than GONE keeps the button's space, so the field's layout does not
            // shift.
            clearSearchButton.visibility = if (searchField.text?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        }

    }

    fun updateNoResultsView(isVisible: Boolean = false) {
        getSearchBinding()?.run {
            noResultForRequest.run {
                visibility = if (isVisible) View.VISIBLE else View.GONE
                // The text is refreshed even when hidden: the translated message, a space, then
                // the current query.
                text = String.format("%s %s", getTranslatedString(R.string.no_results_found), searchField.text)
            }

            // The extra message needs both a visible no-results state and a subclass-supplied id.
            noResultText.visibility = if (isVisible && noSearchResultsResId != null) View.VISIBLE else View.GONE

        }

    }

    fun updateRecentVisibility(isVisible: Boolean) {
        getSearchBinding()?.recentSearchesLabel?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    open inner class SearchViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The !! throws if the row layout lacks this view.
         */
        val title: MTextView = itemView.findViewById<MTextView>(R.id.recently_item_title)!!.apply {
            setTextColor(uiParams.black100)
        }
        val subTitle: MTextView = itemView.findViewById<MTextView>(R.id.recently_item_sub_title)!!.apply {
            setTextColor(uiParams.black100)
        }
        val icon: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.recently_item_icon)!!.apply {
            setColorFilter(uiParams.black50)
        }

        override fun updateUI(position: Int) {
            // Only HistorySearches is rendered here; since the holder is open, subclasses can
            // handle other item types.
            adapter.getItemByIndex(position)?.let { item ->
                when (item) {
                    is HistorySearches -> {
                        icon.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.clock))
                        title.run {
                            text = item.query
                            maxLines = 2
                        }
                        // History rows show only the query, with up to two lines.
                        subTitle.visibility = View.GONE
                    }
                }
            }
        }
    }
}
