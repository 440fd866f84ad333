package group.flowbird.mpp.views;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

/** A Popup with a "do not show again"-style checkbox under its message. */
public class PopupWithCheckbox extends Popup {

    private final CheckBox checkBox;

    public PopupWithCheckbox(Context context, UiParams uiParams, int titleOrStyle) {
        super(context, uiParams, titleOrStyle);
        checkBox = new CheckBox(getContext());
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        FrameLayout container = new FrameLayout(getContext());
        container.setPadding(padding, 0, padding, 0);
        container.addView(checkBox);
        setView(container);
    }

    public void setCheckBoxTitle(@StringRes int titleId) {
        checkBox.setText(getTranslatedString(titleId));
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
