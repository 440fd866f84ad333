/*
 * Holds a customer's vehicle data (plate, label, country plate, state, category, card identifier
 * and expiry date) and can mirror it into DOM elements of a parsed document. Two-argument setters
 * store a value and bind it to its element, usually while parsing. The update methods then change
 * the field and rewrite the bound element's content, while one-argument setters touch only the
 * field. Element references are transient, so after deserialization the update methods change
 * fields only.
 */
package group.flowbird.mpp.model.customer;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import group.flowbird.mpp.enumeration.States;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;
import group.flowbird.mpp.utils.StringUtils;
import group.flowbird.mpp.utils.XhtmlUtils;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Car implements BusinessObject, Serializable {

    private static final long serialVersionUID = -1925169467602147264L;

    private String mCardExpiryDate;
    private String mCardIdentifier;
    private String mCategory;
    private String mCountryPlate;
    private String mDisplayLabel;
    private String mLabel;
    private Location mLocation;
    private String mPlate;
    private States state;

    // DOM nodes backing the fields, kept in sync by the update methods
    private transient Element cardExpiryDateElement;
    private transient Element cardIdentifierElement;
    private transient Element categoryElement;
    private transient Element mElementCountryPlate;
    private transient Element mElementLabel;
    private transient Element mElementPlate;
    private transient Element stateElement;

    /**
     * Empty instance, meant to be filled through the setters.
     */
    public Car() {
    }

    /**
     * The plate is uppercased on entry, so it must be non-null; the other values are stored as
     * given, and no elements are bound.
     */
    public Car(final String plate, final String label, final String countryPlate, final String category, final String cardIdentifier, final String cardExpiryDate) {
        mPlate = plate.toUpperCase();
        mCountryPlate = countryPlate;
        mLabel = label;
        mCategory = category;
        mCardIdentifier = cardIdentifier;
        mCardExpiryDate = cardExpiryDate;
    }

    public String getCardExpiryDate() {
        return mCardExpiryDate;
    }

    public String getCardIdentifier() {
        return mCardIdentifier;
    }

    public String getCategory() {
        // A null or empty category reads as "car"; the stored field itself is not changed.
        return TextUtils.isEmpty(mCategory) ? "car" : mCategory;
    }

    public String getCountryPlate() {
        return mCountryPlate;
    }

    public String getDisplayLabel() {
        // The display label is built once and then cached: label "Home" with plate "AB123" gives
        // "Home - AB123", and no label gives just "AB123". Later label or plate changes do not
        // refresh it unless setDisplayLabel resets it to null or empty.
        if (mDisplayLabel == null || "".equals(mDisplayLabel)) {
            StringBuilder builder = new StringBuilder();
            if (mLabel != null && !"".equals(mLabel)) {
                builder.append(mLabel).append(" - ");
            }
            mDisplayLabel = builder.append(mPlate).toString();
        }
        return mDisplayLabel;
    }

    public String getLabel() {
        return mLabel;
    }

    public Location getLocation() {
        return mLocation;
    }

    public String getPlate() {
        return mPlate;
    }

    public States getState() {
        return state;
    }

    /**
     * Detaches the state node from its parent and clears both the node and the value. If no node
     * is bound, nothing changes, and the state value is kept.
     */
    public void removeState() {
        if (stateElement != null) {
            stateElement.getParentNode().removeChild(stateElement);
            stateElement = null;
            state = null;
        }
    }

    public void setCardExpiryDate(final String cardExpiryDate) {
        mCardExpiryDate = cardExpiryDate;
    }

    public void setCardIdentifier(final String cardIdentifier) {
        mCardIdentifier = cardIdentifier;
    }

    public void setCategory(final String category) {
        mCategory = category;
    }

    public void setCountryPlate(final String countryPlate) {
        mCountryPlate = countryPlate;
    }

    public void setDisplayLabel(final String displayLabel) {
        mDisplayLabel = displayLabel;
    }

    public void setLabel(final String label) {
        mLabel = label;
    }

    public void setLocation(final Location location) {
        mLocation = location;
    }

    public void setPlate(final String plate) {
        // A null or empty plate is stored as an empty string; any other plate is uppercased, as in
        // the constructor.
        mPlate = StringUtils.isEmpty(plate) ? "" : plate.toUpperCase();
    }

    public void setState(final States state) {
        this.state = state;
    }

    /**
     * Each update method stores the value and, when an element is bound, writes it as that
     * element's text. With no bound element, only the field changes.
     */
    public void updateCardExpiryDate(final String expiryDate) {
        mCardExpiryDate = expiryDate;
        if (cardExpiryDateElement != null) {
            cardExpiryDateElement.setTextContent(expiryDate);
        }
    }

    public void updateCardIdentifier(final String identifier) {
        mCardIdentifier = identifier;
        if (cardIdentifierElement != null) {
            cardIdentifierElement.setTextContent(identifier);
        }
    }

    public void updateCategory(final String category) {
        mCategory = category;
        if (categoryElement != null) {
            categoryElement.setTextContent(category);
        }
    }

    public void updateCountryPlate(final String countryPlate) {
        mCountryPlate = countryPlate;
        if (mElementCountryPlate != null) {
            mElementCountryPlate.setTextContent(countryPlate);
        }
    }

    public void updateLabel(final String label) {
        mLabel = label;
        // Writing the label is handed to XhtmlUtils, together with the element, which may still be
        // unbound, instead of setting text content here.
        XhtmlUtils.setOnlyStringCdataToElement(mElementLabel, label);
    }

    public void updatePlate(final String plate) {
        // Unlike setPlate, the field keeps the caller's casing while the element receives the
        // uppercased form. The plate must therefore be non-null whenever a plate element is bound.
        mPlate = plate;
        if (mElementPlate != null) {
            mElementPlate.setTextContent(plate.toUpperCase());
        }
    }

    public void updateState(@Nullable final States state) {
        this.state = state;
        // A missing state node is created only when the country plate node is bound. It is a span
        // with itemprop "region-plate", appended as the last child of the country plate node's
        // parent.
        if (stateElement == null && mElementCountryPlate != null) {
            // Create the state node next to the country plate node
            stateElement = mElementCountryPlate.getOwnerDocument().createElement("span");
            stateElement.setAttribute("itemprop", "region-plate");
            mElementCountryPlate.getParentNode().appendChild(stateElement);
        }
        // A null state leaves any existing node text as it was; otherwise the node shows the
        // state's abbreviation.
        if (this.state != null && stateElement != null) {
            stateElement.setTextContent(this.state.getAbbreviation());
        }
    }

    /**
     * Binding setters store the value and remember its element for later updates; they do not
     * write to the element themselves.
     */
    public void setCardExpiryDate(final String cardExpiryDate, final Element cardExpiryDateElement) {
        mCardExpiryDate = cardExpiryDate;
        this.cardExpiryDateElement = cardExpiryDateElement;
    }

    public void setCardIdentifier(final String cardIdentifier, final Element cardIdentifierElement) {
        mCardIdentifier = cardIdentifier;
        this.cardIdentifierElement = cardIdentifierElement;
    }

    public void setCategory(final String category, final Element categoryElement) {
        mCategory = category;
        this.categoryElement = categoryElement;
    }

    public void setCountryPlate(final String countryPlate, final Element countryPlateElement) {
        mCountryPlate = countryPlate;
        mElementCountryPlate = countryPlateElement;
    }

    public void setLabel(final String label, final Element labelElement) {
        mLabel = label;
        mElementLabel = labelElement;
    }

    public void setPlate(final String plate, final Element plateElement) {
        // Applies the same empty-to-"" and uppercase rule as setPlate before binding the element.
        mPlate = StringUtils.isEmpty(plate) ? "" : plate.toUpperCase();
        mElementPlate = plateElement;
    }

    public void setState(final States state, final Element stateElement) {
        this.state = state;
        this.stateElement = stateElement;
    }
}
