package group.flowbird.mpp.views.circlePicker

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** The saved dial angle of a [CircularProgressView]. */
class CircularViewSaveState : View.BaseSavedState {
    var currentProgressAngle = 0f

    constructor(superState: Parcelable?) : super(superState)

    private constructor(source: Parcel) : super(source) {
        currentProgressAngle = source.readFloat()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(currentProgressAngle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CircularViewSaveState> {
            override fun createFromParcel(source: Parcel) = CircularViewSaveState(source)
            override fun newArray(size: Int) = arrayOfNulls<CircularViewSaveState>(size)
        }
    }
}
