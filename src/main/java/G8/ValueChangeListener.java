/*
 * Keeps the report's attributes in step with its input fields. Each value change is stored on the
 * report under the field's attribute name, so the report holds the latest value entered.
 */
package G8;

import group.flowbird.mobile.feedback.sdk.client.view.activity.ReportActivity;
import group.flowbird.mobile.feedback.sdk.client.view.custom.input.InputField;
import group.flowbird.mobile.feedback.sdk.client.view.custom.input.InputFieldView;

public final class ValueChangeListener implements InputFieldView.ValueCoordinator {

    public final ReportActivity activity;

    public ValueChangeListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(InputField inputField, String newValue) {
        ReportActivity activity = this.activity;
        String attributeName = inputField.getAttributeName();
        activity.report.putAttribute(attributeName, newValue);
    }
}
