/*
 * Ready-made popup showing the legal information title and paragraph, with a single close button
 * in the negative slot. The two constructors differ only in where the color handed to Popup comes
 * from: a plain color int or the text action color of the given UiParams.
 */
package group.flowbird.mpp.views;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import group.flowbird.mpp.R;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

public class LegalInformationPopup extends Popup {

    public LegalInformationPopup(@NonNull Context context, @ColorInt int color) {
        super(context, color, 0);
        // Both constructors repeat these three calls, so any text change goes in both.
        setTitle(R.string.string_3000_UiParkingSession_LegalInformation_Modal_Title);
        setMessage(R.string.string_3001_UiParkingSession_LegalInformation_Modal_Paragraph);
        setNegativeButton(R.string.string_904_UiGeneral_Button_Close);
    }

    public LegalInformationPopup(@NonNull Context context, @NonNull UiParams uiParams) {
        super(context, uiParams.getTextActionColor(), 0);
        setTitle(R.string.string_3000_UiParkingSession_LegalInformation_Modal_Title);
        setMessage(R.string.string_3001_UiParkingSession_LegalInformation_Modal_Paragraph);
        setNegativeButton(R.string.string_904_UiGeneral_Button_Close);
    }
}
