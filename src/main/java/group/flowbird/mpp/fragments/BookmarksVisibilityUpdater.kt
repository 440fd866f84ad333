/*
 * Rebuilds the bookmark shortcut chips on the map each time the bookmark list changes. The chips
 * from the previous call, kept in shownChips, are removed first. Then the bookmarks returned by
 * getLastTwoCreatedBookmarks are inflated as chips and added to the fragment's root layout,
 * anchored to anchorUi. New chips start non-clickable in the Closed state. The bookmarks button
 * toggles the fragment's bookmarksActionState between Closed and Opened, and tapping a chip starts
 * an order from that bookmark.
 */
package group.flowbird.mpp.fragments

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BookmarkActionViewBinding
import group.flowbird.mpp.databinding.FragmentMapBinding
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.repository.getLastTwoCreatedBookmarks
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isPhoneVerificationRequired
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.util.ArrayList

class BookmarksVisibilityUpdater(
    private val fragment: ParkingMapFragment,
    private val mapBinding: FragmentMapBinding,
) : (List<LocalBookmark>) -> Unit {
    /** The chips added by the last call, removed before the next call shows the new list. */
    private var shownChips: List<BookmarkActionViewBinding> = emptyList()

    override fun invoke(bookmarks: List<LocalBookmark>) {
        showBookmarks(bookmarks)
    }

    /**
     * This method shows the last 2 added bookmarks as chips that act as purchase shortcuts.
     * The bookmarks button is hidden if there are no bookmarks or the bookmarks feature is disabled.
     */
    private fun showBookmarks(bookmarks: List<LocalBookmark>) {
        // Removal runs before the early return, so an empty list or a disabled feature still
        // clears stale chips.
        shownChips.forEach { fragment.binding.root.removeView(it.root) }
        // With the feature off or no bookmarks, the button is hidden and no chips are inflated.
        if (!fragment.uiParams.isBookmarkEnabled || bookmarks.isEmpty()) {
            mapBinding.bookmarksButton.isVisible = false
            return
        }
        // This list decides both whether the button is visible and how many chips are created.
        val displayedLastTwoCreatedBookmarks: ArrayList<Bookmark> = bookmarks.getLastTwoCreatedBookmarks()
        mapBinding.bookmarksButton.apply {
            isVisible = displayedLastTwoCreatedBookmarks.isNotEmpty()
            val context = context
            // mutate() gives the drawable its own state, so tinting it does not change other users
            // of ic_todo.
            setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_todo,
                )?.mutate()?.applyTintColorOnDrawable(fragment.uiParams.primary100),
            )
        }
        val bookmarksViews =
            displayedLastTwoCreatedBookmarks.map { bookmark ->
                BookmarkActionViewBinding.inflate(
                    fragment.layoutInflater,
                    fragment.binding.root,
                    false,
                ).apply {
                    backgroundColor.background =
                        AppCompatResources.getDrawable(
                            mapBinding.bookmarksButton.context,
                            R.drawable.button_round_white,
                        )?.applyTintColorOnDrawable(fragment.uiParams.white100)

                    icon.applyColor(fragment.uiParams.primaryIcon100)
                    text.applyColor(fragment.uiParams.secondary100)
                    // A null or blank label falls back to a built name. For example, alternateName
                    // null, posNumber 123, posLabel "Center" and city "Lyon" give "123 - Center
                    // (Lyon)".
                    text.text =
                        bookmark.label.takeIf { it.isNotNullOrBlank() }
                            ?: "${bookmark.alternateName ?: bookmark.posNumber} - ${bookmark.posLabel} (${bookmark.city})"
                    root.setOnClickListener {
                        onBookmarkClick(fragment, bookmark, it)
                    }
                    // Every chip gets the same bottom and end constraints to anchorUi; no other
                    // offset is set here.
                    root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToBottom = R.id.anchorUi
                        endToEnd = R.id.anchorUi
                    }
                    // Chips start non-clickable, to match the Closed state applied at the end of
                    // this method.
                    root.isClickable = false
                    root.isFocusable = false
                    // The parent is passed to inflate with attachToRoot false only to build layout
                    // params, so the chip is attached here explicitly.
                    fragment.binding.root.addView(root)
                }
            }.toCollection(ArrayList())
        // Stored so the next call can remove exactly these views.
        shownChips = bookmarksViews

        // The listener captures this call's chip list and is replaced on every rebuild.
        mapBinding.bookmarksButton.setOnClickListener {
            onBookmarksToggleClick(fragment, bookmarksViews, it)
        }
        // Every rebuild resets the toggle to Closed.
        fragment.updateBookmarksActionState(
            bookmarksViews = bookmarksViews,
            newState = ParkingMapFragment.BookmarksActionState.Closed,
        )
    }

    companion object {
        private fun orderFromBookmark(
            fragment: ParkingMapFragment,
            bookmark: Bookmark,
            view: View?,
        ) {
            // The start event is tracked before either branch runs.
            fragment.trackEvent(fragment.getString(R.string.bookmark_start), null)

            val currentCustomer = fragment.flowbirdRepository.accountRepository.getCurrentCustomer()
            // Customers who need phone verification are sent to the GAS warning screen instead of
            // ordering; a null customer goes straight to ordering.
            if (currentCustomer?.isPhoneVerificationRequired() == true) {
                fragment.goToGASWarningActivity()
            } else {
                fragment.viewModel.orderCreateFromBookmark(bookmark, false)
            }
        }

        private fun toggleBookmarksState(
            fragment: ParkingMapFragment,
            bookmarksViews: List<BookmarkActionViewBinding>,
            view: View?,
        ) {
            fragment.updateBookmarksActionState(
                bookmarksViews = bookmarksViews,
                newState =
                    if (fragment.bookmarksActionState == ParkingMapFragment.BookmarksActionState.Closed) {
                        ParkingMapFragment.BookmarksActionState.Opened
                    } else {
                        ParkingMapFragment.BookmarksActionState.Closed
                    },
            )
        }

        /**
         * Chip click handler that forwards to orderFromBookmark.
         */
        private fun onBookmarkClick(
            fragment: ParkingMapFragment,
            bookmark: Bookmark,
            view: View?,
        ) {
            orderFromBookmark(fragment, bookmark, view)
        }

        /**
         * Button click handler that forwards to toggleBookmarksState.
         */
        private fun onBookmarksToggleClick(
            fragment: ParkingMapFragment,
            bookmarksViews: List<BookmarkActionViewBinding>,
            view: View?,
        ) {
            toggleBookmarksState(fragment, bookmarksViews, view)
        }
    }
}
