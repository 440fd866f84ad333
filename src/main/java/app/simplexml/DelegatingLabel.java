/*
 * Label that forwards every query to a wrapped label except resolveLabel and withType.
 * resolveLabel wraps the delegate's converter in a UniqueElementLabel carrying the stored context,
 * unless it already is one, and withType returns this same wrapper.
 */
package app.simplexml;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.strategy.Type;

import app.common.CallHolder;
import app.serialization.SerializationContext;

public final class DelegatingLabel implements Label {
    /**
     * Handed unchanged to each UniqueElementLabel this wrapper creates, which uses it as the
     * object for read(InputNode).
     */
    public final Object context;
    public final Label label;

    public DelegatingLabel(Label label, Object context) {
        this.label = label;
        this.context = context;
    }

    @Override
    public String getEntry() {
        return this.label.getEntry();
    }

    @Override
    public String getOverrideName() {
        return this.label.getOverrideName();
    }

    @Override
    public CallHolder getConverter() {
        return this.label.getConverter();
    }

    @Override
    public boolean isRequired() {
        return this.label.isRequired();
    }

    @Override
    public boolean isAttribute() {
        return this.label.isAttribute();
    }

    @Override
    public boolean isText() {
        return this.label.isText();
    }

    @Override
    public Type getDependent() {
        return this.label.getDependent();
    }

    @Override
    public Contact getContact() {
        return this.label.getContact();
    }

    @Override
    public Annotation getAnnotation() {
        return this.label.getAnnotation();
    }

    @Override
    public PathExpression getExpression() {
        return this.label.getExpression();
    }

    @Override
    public Object getKey() {
        return this.label.getKey();
    }

    @Override
    public String getName() {
        return this.label.getName();
    }

    @Override
    public String getPath() {
        return this.label.getPath();
    }

    @Override
    public Class getType() {
        return this.label.getType();
    }

    @Override
    public Type getTypeFor(Class cls) {
        return this.label.getTypeFor(cls);
    }

    @Override
    public boolean isCollection() {
        return this.label.isCollection();
    }

    @Override
    public boolean isData() {
        return this.label.isData();
    }

    @Override
    public boolean isInline() {
        return this.label.isInline();
    }

    @Override
    public String[] getNames() {
        return this.label.getNames();
    }

    @Override
    public boolean isComposite() {
        return this.label.isComposite();
    }

    @Override
    public String[] getAliases() {
        return this.label.getAliases();
    }

    @Override
    public LabelConverter resolveLabel(SerializationContext serializationContext) {
        // Called on every resolve, so each call yields a new UniqueElementLabel whenever the
        // delegate returns a plain converter.
        LabelConverter resolveLabel = this.label.resolveLabel(serializationContext);
        // The instanceof check avoids stacking a second UniqueElementLabel on one the delegate
        // already produced.
        if (!(resolveLabel instanceof UniqueElementLabel)) {
            // The delegate label goes in, and its toString fills the duplicate-element read
            // message.
            return new UniqueElementLabel(resolveLabel, this.label, this.context);
        }
        return resolveLabel;
    }

    @Override
    public Label withType(Class cls) {
        // cls is ignored, so asking for another type keeps this wrapper and its resolveLabel
        // behavior, while getType still reports the delegate's type.
        return this;
    }

    @Override
    public Object getValue(SerializationContext serializationContext) {
        return this.label.getValue(serializationContext);
    }

    @Override
    public boolean isEmptyAllowed() {
        return this.label.isEmptyAllowed();
    }

    @Override
    public String toString() {
        // toString also forwards, so the wrapper prints exactly as the wrapped label does.
        return this.label.toString();
    }
}
