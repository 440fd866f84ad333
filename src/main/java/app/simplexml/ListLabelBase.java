/*
 * Abstract subtype of AbstractLabel declaring nothing beyond what it inherits.
 */
package app.simplexml;

public abstract class ListLabelBase extends AbstractLabel {
}
