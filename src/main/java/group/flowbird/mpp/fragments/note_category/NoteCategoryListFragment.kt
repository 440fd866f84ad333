/*
 * Screen offering two fixed choices, private and service, for the category of one order's note.
 * onCreate reads the order id from the arguments built by createArguments and throws if it is
 * absent. Tapping a row launches a coroutine that shows a progress dialog, sends the category
 * through Rest.putNoteCategory, broadcasts the category returned by the server through
 * NotificationCenter and goes back. Any failure shows a generic error dialog instead, and the
 * progress dialog is hidden in both cases.
 */
package group.flowbird.mpp.fragments.note_category

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.launch

class NoteCategoryListFragment(override val trackScreenNameResId: Int? = null) : BaseStaticListFragment() {

    companion object {
        private const val ORDER_ID = "orderId"
        /**
         * Callers must attach this bundle, since onCreate throws IllegalArgumentException when
         * orderId is missing.
         */
        fun createArguments(orderId: String): Bundle =
            bundleOf(ORDER_ID to orderId)
    }

    private lateinit var orderId: String

    /**
     * The country argument is ignored; both rows share the primary100 colour and differ only in
     * icon, title and the type string they submit.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val privateCategory = NoteCategory.PRIVATE
        val serviceCategory = NoteCategory.SERVICE
        return arrayListOf<ListItemModel>(
            StaticListItemModel(
                privateCategory.iconId, privateCategory.titleId,
                { submitCategory(privateCategory.type) }, uiParams.primary100, false
            ),
            StaticListItemModel(
                serviceCategory.iconId, serviceCategory.titleId,
                { submitCategory(serviceCategory.type) }, uiParams.primary100, false
            )
        )
    }

    private fun submitCategory(noteCategoryType: String) {
        // lifecycleScope ties the request to the fragment's lifecycle, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            try {
                displayProgressDialog()
                val note = Rest.putNoteCategory(orderId, Note(noteCategoryType))
                // The notification carries the category resolved from note.note in the response,
                // not the row tapped, so listeners see what the server stored.
                NotificationCenter.notify(44, NoteCategory.getByTypeId(note.note))
                activity?.onBackPressed()
            } catch (e: Exception) {
                // Every exception type leads to the same unknown_error dialog; the screen stays
                // open so the user can pick again.
                showAlertDialog(
                    R.string.error_title,
                    R.string.unknown_error,
                    positiveOnClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            } finally {
                // In finally so the dialog is dismissed after success and failure alike.
                hideProgressDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = requireArguments().getString(ORDER_ID) ?: throw IllegalArgumentException("No Order ID")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater).apply {
            // Clearing after the superclass call leaves this screen with no options menu items.
            menu.clear()
        }
    }

    @get:StringRes
    override val headerStringResId: Int = R.string.notes_category_title

}
