/*
 * A JUnit filter that accepts every test. shouldRun always returns true, intersect just returns
 * the other filter, and apply does nothing.
 */
package junitsupport;

import org.junit.runner.Description;
import org.junit.runner.manipulation.Filter;

public final class AllTestsFilter extends Filter {
    public final void apply(Object obj) {
    }

    public final String describe() {
        return "all tests";
    }

    public final Filter intersect(Filter filter) {
        return filter;
    }

    public final boolean shouldRun(Description description) {
        return true;
    }
}
