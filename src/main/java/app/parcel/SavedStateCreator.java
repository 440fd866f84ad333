/*
 * A single Parcelable.ClassLoaderCreator that serves many saved-state types. The version fixed at
 * construction selects which type both createFromParcel overloads rebuild and which array type
 * newArray allocates. The one-argument overload follows the same cases but passes a null class
 * loader. A creator must be paired with parcels written by the matching type, because each
 * constructor reads its own layout.
 */
package app.parcel;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.T0_2;
import androidx.customview.view.AbsSavedState;

import widgetstate.WidgetSavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.internal.c;
import com.google.android.material.stateful.ExtendableSavedState;

import componentstate.ComponentSavedState;
import componentstate.SecondarySavedState;

import layoutstate.LayoutSavedState;

import parcelstate.ParcelSavedState;

import positionstate.PositionSavedState;

import uistate.UiSavedState;

import viewstate.ViewSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
	/**
	 * Values 0 through 11 map to fixed types; any other value, negative ones included, falls
	 * through to UiSavedState in all three methods.
	 */
	public final int version;

	public SavedStateCreator(int version) {
		this.version = version;
	}

	@Override
	public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
		switch (this.version) {
			case 0:
				// Version 0 accepts only a parcel whose leading parcelable is null. It returns the
				// shared EMPTY_STATE instance instead of a new object; a non-null super state
				// throws.
				if (parcel.readParcelable(classLoader) != null) {
					throw new IllegalStateException("superState must be null");
				}
				return AbsSavedState.EMPTY_STATE;
			case 1:
				return new T0_2(parcel, classLoader);
			case 2:
				return new WidgetSavedState(parcel, classLoader);
			case 3:
				return new c(parcel, classLoader);
			case 4:
				return new ParcelableSparseArray(parcel, classLoader);
			case 5:
				return new ViewSavedState(parcel, classLoader);
			case 6:
				return new LayoutSavedState(parcel, classLoader);
			case 7:
				// ParcelSavedState is built from the parcel alone, so the class loader passed in
				// here is not used.
				return new ParcelSavedState(parcel);
			case 8:
				return new ComponentSavedState(parcel, classLoader);
			case 9:
				return new SecondarySavedState(parcel, classLoader);
			case 10:
				{
					PositionSavedState state;
					// The split is at SDK 24: for example on SDK 30 the class-loader constructor
					// does all reading, while on SDK 23 the else branch runs.
					if (android.os.Build.VERSION.SDK_INT >= 24) {
						state = new PositionSavedState(parcel, classLoader);
					} else {
						// Older platforms: the fields are read here, without a class loader.
						state = new PositionSavedState(parcel);
						// The reads go id, position, nestedState; this order must match the order
						// the state was written in, or the ints and the parcelable are misread.
						state.id = parcel.readInt();
						state.position = parcel.readInt();
						// A null loader makes Parcel fall back to its default class loader for the
						// nested state.
						state.nestedState = parcel.readParcelable(null);
					}
					return state;
				}
			case 11:
				return new ExtendableSavedState(parcel, classLoader);
			default:
				return new UiSavedState(parcel, classLoader);
		}
	}

	@Override
	public final Object[] newArray(int size) {
		switch (this.version) {
			case 0:
				return new AbsSavedState[size];
			case 1:
				return new T0_2[size];
			case 2:
				return new WidgetSavedState[size];
			case 3:
				return new c[size];
			case 4:
				return new ParcelableSparseArray[size];
			case 5:
				return new ViewSavedState[size];
			case 6:
				return new LayoutSavedState[size];
			case 7:
				return new ParcelSavedState[size];
			case 8:
				return new ComponentSavedState[size];
			case 9:
				return new SecondarySavedState[size];
			case 10:
				return new PositionSavedState[size];
			case 11:
				return new ExtendableSavedState[size];
			default:
				return new UiSavedState[size];
		}
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = this.version;
		switch (i) {
			case 0:
				// The same null check as the class-loader overload, applied with the default
				// loader.
				if (parcel.readParcelable(null) != null) {
					throw new IllegalStateException("superState must be null");
				}
				return AbsSavedState.EMPTY_STATE;
			case 1:
				return new T0_2(parcel, null);
			case 2:
				return new WidgetSavedState(parcel, null);
			case 3:
				return new c(parcel, null);
			case 4:
				return new ParcelableSparseArray(parcel, null);
			case 5:
				return new ViewSavedState(parcel, null);
			case 6:
				return new LayoutSavedState(parcel, null);
			case 7:
				return new ParcelSavedState(parcel);
			case 8:
				return new ComponentSavedState(parcel, null);
			case 9:
				return new SecondarySavedState(parcel, null);
			case 10:
				{
					PositionSavedState state;
					if (android.os.Build.VERSION.SDK_INT >= 24) {
						// On SDK 24 and up the constructor receives a null class loader.
						state = new PositionSavedState(parcel, null);
					} else {
						state = new PositionSavedState(parcel);
						state.id = parcel.readInt();
						state.position = parcel.readInt();
						state.nestedState = parcel.readParcelable(null);
					}
					return state;
				}
			case 11:
				return new ExtendableSavedState(parcel, null);
			default:
				return new UiSavedState(parcel, null);
		}
	}
}
