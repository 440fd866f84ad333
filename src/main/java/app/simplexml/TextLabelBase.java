/*
 * Abstract subtype of AbstractExtendedLabel with no fields or methods of its own.
 */
package app.simplexml;

public abstract class TextLabelBase extends AbstractExtendedLabel {
}
