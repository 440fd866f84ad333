package group.flowbird.mobile.feedback.sdk.client.view.custom.input;

/**
 * A field of the report screen: the report attribute it fills and the hint it shows.
 */
public class InputField {
    public final String attributeName;
    public final String hint;

    public InputField(String attributeName, String hint) {
        this.attributeName = attributeName;
        this.hint = hint;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getHint() {
        return hint;
    }
}
