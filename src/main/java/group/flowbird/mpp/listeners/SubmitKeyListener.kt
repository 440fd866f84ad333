package group.flowbird.mpp.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import group.flowbird.mpp.activities.SubmitFormInterface

/** Sends the form when the keyboard's done/go action or the enter key is pressed. */
class SubmitKeyListener(private val form: SubmitFormInterface) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val submit = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (submit) form.submitForm()
        return submit
    }
}
