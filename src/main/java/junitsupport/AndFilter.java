/*
 * Combines two JUnit filters so that a test runs only when both of them accept it.
 */
package junitsupport;

import org.junit.runner.Description;
import org.junit.runner.manipulation.Filter;

public final class AndFilter extends Filter {
    public final Filter first;
    public final Filter second;

    public AndFilter(Filter filter, Filter filter2) {
        this.first = filter;
        this.second = filter2;
    }

    /**
     * Joins the two descriptions with " and ", in constructor order.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.first.describe());
        sb.append(" and ");
        sb.append(this.second.describe());
        return sb.toString();
    }

    public boolean shouldRun(Description description) {
        // Because && short-circuits, the second filter is asked only when the first one accepts.
        if (this.first.shouldRun(description) && this.second.shouldRun(description)) {
            return true;
        }
        return false;
    }
}
