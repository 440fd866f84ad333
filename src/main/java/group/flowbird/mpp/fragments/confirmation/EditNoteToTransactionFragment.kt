/*
 * Lets the user edit, save or delete the note attached to one order, and sends each change to the
 * backend before leaving the screen. onCreate reads the order id and current note from the
 * arguments that createArguments builds. onViewCreated fills the text field and wires the done and
 * delete buttons. The done handler compares the typed text with the stored note to choose between
 * going back, deleteNote and saveNote. Both network calls share one success path: they update
 * noteText, write it to the account repository's order confirmation and note stream, post
 * notification 21 with the order id and close the screen.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.NoteToTransactionFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@StabilityInferred(parameters = 0)
class EditNoteToTransactionFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = null,
) : HeaderAbstractFragment() {

    /**
     * Set from the arguments in onCreate; both the delete and the save request are sent for this
     * order id.
     */
    private lateinit var orderId: String
    /**
     * Last note known to be on the server. It starts as the argument value, or empty when that is
     * absent, and is replaced after each successful save or delete, so onDoneButtonClick can tell
     * whether the text changed.
     */
    private lateinit var noteText: String

    override val headerStringResId get() = R.string.edit_the_note

    /**
     * Get NoteToTransactionFragmentBinding casted from binding
     *
     * @return the NoteToTransactionFragmentBinding
     */

    private val noteBinding get(): NoteToTransactionFragmentBinding = binding as NoteToTransactionFragmentBinding

    /**
     * Set the text of a note on the TextInputLayout
     *
     * @param note
     */
    private fun setNoteText(note: String) {
        // Does nothing when the input layout holds no EditText.
        noteBinding.noteTextInputField.editText?.apply {
            setText(note)
            // Puts the cursor after the last character, e.g. index 5 for "hello", so typing
            // continues after the existing note.
            setSelection(note.length)
        }
    }

    /**
     * Try to delete the note
     */
    private fun deleteNote() {
        // The field is emptied before the request is sent, whatever the request's outcome.
        setNoteText("");

        this.displayProgressDialog()
        // The delete response has no body, so only the HTTP status decides the outcome in
        // onResponse.
        Rest.deleteNote(orderId)
            .enqueue(object : Callback<Void?> {
                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    // A transport failure with no HTTP response is wrapped in ParkeonApiError and
                    // handed to the shared error handler.
                    val error = ParkeonApiError(t)
                    onUnSuccessResponse(error)
                }

                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                    hideProgressDialog()

                    // On success the empty note is propagated the same way saveNote propagates a
                    // new one, and then the screen is closed.
                    if (response.isSuccessful) {
                        noteText = ""
                        flowbirdRepository.accountRepository.orderConfirmation?.note = noteText
                        flowbirdRepository.accountRepository.currentTransactionNote.onNext(noteText)
                        NotificationCenter.notify(21, orderId)
                        activity?.onBackPressed()
                    } else {
                        // A non-success status is mapped from its code to a message resource and
                        // shown, and the screen stays open so the user can retry.
                        val errorMessage = getApiErrorMessageResID(response.code())
                        displayMessage(errorMessage)
                    }
                }
            })
    }

    /**
     * Try to save the note
     *
     * @param note
     */
    private fun saveNote(note: String) {
        this.displayProgressDialog()
        // Creates or updates the note for this order, with the typed text wrapped in a Note.
        Rest.createOrUpdateNote(orderId, Note(note))
            .enqueue(object : Callback<Note?> {
                override fun onFailure(call: Call<Note?>, t: Throwable) {
                    val error = ParkeonApiError(t)
                    onUnSuccessResponse(error)
                }

                override fun onResponse(call: Call<Note?>, response: Response<Note?>) {
                    hideProgressDialog()

                    activity?.apply {
                        // The event is recorded before the status check, so it is sent for any
                        // HTTP response, but only while the fragment is still attached.
                        if (isAdded) {
                            trackEvent(
                                activity!!.resources.getString(R.string.app_name),
                                activity!!.resources.getString(R.string.note_modified),
                                null,
                                null,
                            )
                        }
                    }

                    if (response.isSuccessful) {
                        // The saved text becomes the new baseline, so pressing done again without
                        // edits just goes back.
                        noteText = note
                        flowbirdRepository.accountRepository.orderConfirmation?.note = noteText
                        flowbirdRepository.accountRepository.currentTransactionNote.onNext(noteText)
                        NotificationCenter.notify(21, orderId)
                        activity?.onBackPressed()
                    } else {
                        val errorMessage = getApiErrorMessageResID(response.code())
                        displayMessage(errorMessage)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // A missing order id fails at once with IllegalArgumentException; a missing note is
            // treated as no note.
            orderId = getString(ARG_ORDER_ID) ?: throw IllegalArgumentException("No OrderId")
            noteText = getString(ARG_NOTE_TEXT) ?: ""
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already in the menu, so this screen shows no options in its toolbar.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noteBinding.apply {
            (activity as AbstractActivity?)?.setDefaultToolbar(toolbar.root)

            setNoteText(noteText)

            noteEditDoneButton.apply {
                root.background = null

                button.apply {
                    text = getTranslatedString(R.string.score_done)
                    applyMainThemeButtonBackground(uiParams)
                    setOnClickListener { onDoneButtonClick(it) }
                    applyTextColor(uiParams.primaryButton100)
                }
            }

            noteEditDeleteButton.apply {
                root.background = null
                // The delete button is shown only when a note existed when the screen opened; an
                // empty starting note hides it.
                root.visibility = if (noteText.isNotEmpty()) View.VISIBLE else View.GONE

                button.apply {
                    text = getTranslatedString(R.string.delete_the_note)
                    // The background and click listener are attached only when the button is
                    // visible, so a hidden button never gets a delete handler.
                    if (root.isVisible) {
                        applyMainThemeButtonBackground(uiParams)
                        setOnClickListener { onDeleteButtonClick(it) }
                    }
                    applyTextColor(uiParams.primaryButton100)
                }
            }

            // Opens the keyboard on the note field as soon as the view is ready.
            showSoftKeyboard(noteTextInputField)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): NoteToTransactionFragmentBinding {
        return NoteToTransactionFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Listener for done button
     * Saves or deletes the note, or just goes back when the text is unchanged
     *
     */
    private fun onDoneButtonClick(view: View) {
        val newNoteText = noteBinding.noteTextInputField.editText?.text.toString()
        // There are three cases. Unchanged text, including empty to empty, just goes back without
        // a request. Text cleared, e.g. from "abc" to "", deletes the note. Any other change, e.g.
        // "abc" to "abcd", saves it.
        if (newNoteText == noteText) {
            activity?.onBackPressed();
        } else if (newNoteText == "") {
            deleteNote()
        } else {
            saveNote(newNoteText)
        }
    }

    /**
     * Listener for delete button
     * Launch the deleting of the note
     *
     */
    private fun onDeleteButtonClick(view: View) {
        deleteNote()
    }

    companion object {
        /** Arg for the OrderId */
        private const val ARG_ORDER_ID = "orderIdForNote"

        /** Arg for the note text */
        private const val ARG_NOTE_TEXT = "com.parkeon-mpp.androidapp.note_text"

        /**
         * Add Arguments on the arguments bundle for initiate the Fragment
         *
         * @param orderId
         * @param noteTxt
         * @return
         */
        @JvmStatic
        fun createArguments(orderId: String, noteTxt: String?): Bundle {
            // A null noteTxt is stored as null, which onCreate reads back as an empty note.
            return Bundle().apply {
                putString(ARG_ORDER_ID, orderId)
                putString(ARG_NOTE_TEXT, noteTxt)
            }
        }

    }
}
