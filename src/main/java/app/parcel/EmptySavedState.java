/*
 * A saved state that carries only the parent's super state and adds no fields.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class EmptySavedState extends AbsSavedState {
    public EmptySavedState(Parcelable superState) {
        super(superState);
    }
}
