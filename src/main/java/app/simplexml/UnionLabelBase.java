/*
 * Abstract subtype of AbstractExtendedLabel that declares no members of its own.
 */
package app.simplexml;

public abstract class UnionLabelBase extends AbstractExtendedLabel {
}
