package app.parcel;

import androidx.customview.view.AbsSavedState;

/**
 * Adds no fields; all state handling comes from AbsSavedState.
 */
public final class EmptySavedState extends AbsSavedState {
}
