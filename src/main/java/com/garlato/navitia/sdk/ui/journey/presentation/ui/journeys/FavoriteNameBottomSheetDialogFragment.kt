package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/*** The sheet that names a journey saved as a favorite; the journeys list hands it the journey. */
class FavoriteNameBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val FAVORITE_NAME_ACTION_REQUEST = "journey:request:FavoriteName"
    }
}
