/*
 * A JUnit ordering that returns items in an order shuffled with the supplied Random. The items are
 * copied first, so the input stays unchanged, and a Random with the same seed gives the same
 * order.
 */
package junitsupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.runner.manipulation.Ordering;

public final class ShuffleOrdering extends Ordering {
    public final Random random;

    public ShuffleOrdering(Random random) {
        this.random = random;
    }

    public List orderItems(Collection collection) {
        ArrayList arrayList = new ArrayList(collection);
        Collections.shuffle(arrayList, this.random);
        return arrayList;
    }
}
