/*
 * A JUnit filter that keeps a single test, matched by equality against the description passed to
 * the constructor.
 */
package junitsupport;

import androidx.compose.animation.n_2;

import java.util.Iterator;

import org.junit.runner.Description;
import org.junit.runner.manipulation.Filter;

public final class MethodFilter extends Filter {
    public final Description description;

    public MethodFilter(Description description) {
        this.description = description;
    }

    public String describe() {
        return n_2.q("Method ", this.description.getDisplayName());
    }

    public boolean shouldRun(Description description) {
        // A leaf test runs only if it equals the stored description. A suite runs when any child
        // matches, checked recursively, so a suite with no children is dropped.
        if (description.isTest()) {
            return this.description.equals(description);
        }
        Iterator it = description.getChildren().iterator();
        while (it.hasNext()) {
            if (shouldRun((Description) it.next())) {
                return true;
            }
        }
        return false;
    }
}
