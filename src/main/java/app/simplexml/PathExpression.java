/*
 * Declares queries on a parsed path, such as its first and last parts, index, prefix, text and
 * sub-ranges; it is also Iterable.
 */
package app.simplexml;

public interface PathExpression extends Iterable {
    String getAttribute(String name);

    String getElement(String name);

    String getFirst();

    int getIndex();

    String getLast();

    ParsedPath getPath();

    String getPathText();

    String getPrefix();

    boolean isAbsolute();

    boolean isAttributePath();

    boolean isEmpty();

    ParsedPath subExpression(int from, int to);
}
