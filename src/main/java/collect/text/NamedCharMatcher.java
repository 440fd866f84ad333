/*
 * Matcher base whose string form is a fixed description, assigned in its constructor and returned
 * unchanged by toString.
 */
package collect.text;

public abstract class NamedCharMatcher extends CharMatcherBase {

    public final String description;

    public NamedCharMatcher() {
        super();
        this.description = "CharMatcher.none()";
    }

    @Override
    public final String toString() {
        return description;
    }
}
