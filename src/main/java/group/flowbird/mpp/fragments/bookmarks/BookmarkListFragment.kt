/*
 * Lists the customer's bookmarks in a RecyclerView fed by BookmarkListViewModel, and shows a
 * placeholder instead of the list when there are none. The adapter's three callbacks lead back
 * here. A tap asks the view model to create an order, and the orderCreated observer then opens
 * PaymentSummaryFragment with that bookmark. Edit opens BookmarkEditFragment. Delete shows a
 * confirmation popup whose positive button reaches viewModel.delete through onDialogClick. All
 * observers are attached before viewModel.refresh() starts the load, and errors from the view
 * model go to the shared onUnSuccessResponse handler.
 */
package group.flowbird.mpp.fragments.bookmarks

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.adapters.bookmarks.adapters.BookmarkAdapter
import group.flowbird.mpp.databinding.BookmarkListFragmentBinding
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel
import group.flowbird.mpp.views.Popup

/** The customer's bookmarks: start an order from one, edit or delete it. */
class BookmarkListFragment : HeaderAbstractFragment() {

    /**
     * Built by the inherited viewModelFactory and scoped to this fragment, so it is not shared
     * with other screens of the activity.
     */
    private val viewModel by viewModels<BookmarkListViewModel> { viewModelFactory }

    /**
     * Narrows the base binding to this screen's type; the cast holds only because initViewBinding
     * below inflates this binding class.
     */
    override val binding: BookmarkListFragmentBinding
        get() = super.binding as BookmarkListFragmentBinding

    override val headerStringResId = R.string.mpp_fragment_bookmark_title
    override val trackScreenNameResId = R.string.track_menu_bookmark

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): BookmarkListFragmentBinding =
        BookmarkListFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NoTitleActivity?)?.setDefaultToolbar(binding.toolbar.root)

        val adapter = BookmarkAdapter(
            onClick = { viewModel.orderCreateFromBookmark(it) },
            editClickListener = { editBookmark(it) },
            removeClickListener = { confirmDelete(it) },
        )
        binding.rvBookmarks.layoutManager = LinearLayoutManager(context)
        binding.rvBookmarks.adapter = adapter
        // The placeholder's button goes through the static onViewClick, which only needs the
        // fragment to reach its activity.
        binding.bookmarksPlaceholder.newSession.setOnClickListener { onViewClick(this, it) }

        viewModel.bookmarks.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            // A null list counts as empty, like an empty one: the placeholder shows and the list
            // hides; any item reverses both.
            binding.bookmarksPlaceholder.root.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.rvBookmarks.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.error.observe(viewLifecycleOwner) { onUnSuccessResponse(it) }
        // Only the bookmark from the emitted pair is used; the payment summary also gets the
        // anti-duplicate flag set to false.
        viewModel.orderCreated.observe(viewLifecycleOwner) { (bookmark, _) ->
            screenManager?.goToFragment(
                PaymentSummaryFragment::class.java.canonicalName,
                bundleOf("_arg_bookmark" to bookmark, "com.parkeon-mpp.androidapp.force_antiduplicate" to false),
                false,
            )
        }
        // Reloads the bookmarks each time the view is created, after every observer above is in
        // place.
        viewModel.refresh()
    }

    private fun editBookmark(bookmark: Bookmark) {
        screenManager?.goToFragment(
            BookmarkEditFragment::class.java.canonicalName,
            bundleOf(BookmarkEditFragment.FRAGMENT_ARGUMENT_BOOKMARK to bookmark),
            false,
        )
    }

    private fun confirmDelete(bookmark: Bookmark) {
        // Without a context the fragment is detached, so no popup is shown.
        val popup = Popup(context ?: return, uiParams)
        // The name falls back from label to posLabel, then to an empty string when both are null,
        // e.g. Delete "Home"?
        popup.setMessage(popup.getTranslatedString(R.string.delete) + " \"" + (bookmark.label ?: bookmark.posLabel).orEmpty() + "\"?")
        popup.setPositiveButton(R.string.delete) { dialog, which -> onDialogClick(this, bookmark, dialog, which) }
        popup.setNegativeButton(R.string.common_button_cancel) { dialog, _ -> dialog.dismiss() }
        displayDialog(popup)
    }

    companion object {
        @JvmStatic
        fun onDialogClick(fragment: BookmarkListFragment, bookmark: Bookmark, dialog: DialogInterface, which: Int) {
            // The which argument is ignored; the delete is requested first, then the dialog
            // closes.
            fragment.viewModel.delete(bookmark)
            dialog.dismiss()
        }

        /** The placeholder's button: back to the map to park and bookmark a session. */
        @JvmStatic
        fun onViewClick(fragment: BookmarkListFragment, view: View) {
            // Uses a back press rather than a navigation call, so the user returns to whatever
            // screen lies beneath this one.
            fragment.activity?.onBackPressed()
        }
    }
}
