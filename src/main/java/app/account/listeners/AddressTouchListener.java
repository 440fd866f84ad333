/*
 * Forwards each touch on an address EditText to BaseAddressFragment.Companion.editTextOnTouch,
 * together with the stored text field and Kotlin callback.
 */
package app.account.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import group.flowbird.mpp.fragments.account.BaseAddressFragment;

import kotlin.jvm.functions.Function1;

public final class AddressTouchListener implements View.OnTouchListener {

    public final Function1 callback;
    public final EditText editText;

    public AddressTouchListener(EditText editText, Function1 callback) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The boolean returned tells Android whether the touch was consumed; true keeps the view's
        // own onTouchEvent from running.
        return BaseAddressFragment.Companion.editTextOnTouch(callback, editText, view, event);
    }
}
