/*
 * An edit text that registers itself as its own TextWatcher and, after every change, sends its
 * whole text together with its InputField to the ValueCoordinator. The before-change and
 * during-change callbacks are empty, because only the final text is passed on.
 */
package group.flowbird.mobile.feedback.sdk.client.view.custom.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edits one {@link InputField}; each change goes to the {@link ValueCoordinator}.
 */
public class InputFieldView extends AppCompatEditText implements TextWatcher {
    public InputField inputField;
    public ValueCoordinator valueCoordinator;

    public InputFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public void setInputField(InputField inputField) {
        this.inputField = inputField;
        setHint(inputField.getHint());
    }

    public void setValueCoordinator(ValueCoordinator valueCoordinator) {
        this.valueCoordinator = valueCoordinator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that changes before both the field and the coordinator are set, such as restored
        // text, is not reported.
        if (valueCoordinator != null && inputField != null) {
            valueCoordinator.onValueChanged(inputField, s.toString());
        }
    }

    public interface ValueCoordinator {
        void onValueChanged(InputField inputField, String newValue);
    }
}
