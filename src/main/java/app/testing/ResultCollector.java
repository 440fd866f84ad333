/*
 * Collects values into one list while serving as both a JUnit member-value consumer and a Guava
 * line processor. In kind 1, accept() records each value and, when the member carries @Rule and
 * BlockJUnit4ClassRunner.h yields a registry, also stores the rule's order. Every other kind wraps
 * each value as an OrderedRule carrying its @ClassRule order, or null when there is none.
 * processLine() appends each line, and getResult() returns the list itself. buildMatcher() turns
 * the collected matchers into one throwable matcher.
 */
package app.testing;

import app.rules.OrderedRule;
import app.rules.RuleOrderRegistry;

import com.google.common.collect.Lists;
import com.google.common.io.LineProcessor;

import java.util.ArrayList;
import java.util.List;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matcher;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.matchers.JUnitMatchers;
import org.junit.rules.TestRule;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMember;
import org.junit.runners.model.MemberValueConsumer;

public final class ResultCollector implements MemberValueConsumer, LineProcessor {

    // Selects how accept() records member values.
    public final int kind;
    /**
     * Shared by every mode; getResult() returns this list directly, not a copy.
     */
    public final ArrayList items;

    /**
     * Every kind starts with a fresh empty list; kind 2 and any unlisted value take the same
     * branch.
     */
    public ResultCollector(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.items = new ArrayList();
                return;
            case 2:
            default:
                this.items = new ArrayList();
                return;
            case 3:
                this.items = Lists.newArrayList();
                return;
            case 4:
                this.items = Lists.newArrayList();
                return;
        }
    }

    /**
     * A null list becomes an empty one, and a non-null list is copied, so later changes to the
     * caller's list do not reach this collector.
     */
    public ResultCollector(List list) {
        this.kind = 5;
        List arrayList = list == null ? new ArrayList(0) : list;
        this.items = new ArrayList(arrayList);
    }

    public Matcher buildMatcher() {
        ArrayList arrayList = this.items;
        // A single matcher is used as is. Several are combined with allOf over a copy, so later
        // additions do not change the built matcher. An empty list goes to allOf, which accepts
        // any throwable.
        return JUnitMatchers.isThrowable(arrayList.size() == 1 ? (Matcher) arrayList.get(0) : CoreMatchers.allOf(new ArrayList(arrayList)));
    }

    @Override // org.junit.runners.model.MemberValueConsumer
    public final void accept(FrameworkMember frameworkMember, Object obj) {
        switch (this.kind) {
            case 1:
                Rule rule = frameworkMember.getAnnotation(Rule.class);
                if (rule != null) {
                    RuleOrderRegistry registry = (RuleOrderRegistry) BlockJUnit4ClassRunner.h.get();
                    if (registry != null) {
                        int order = rule.order();
                        // The rule object is the map key, so the same instance seen twice keeps
                        // only the order stored last.
                        registry.orderByRule.put(obj, order);
                    }
                }
                this.items.add(obj);
                return;
            default:
                TestRule testRule = (TestRule) obj;
                ClassRule classRule = frameworkMember.getAnnotation(ClassRule.class);
                // Every value is cast to TestRule here; a member without @ClassRule gets a null
                // order.
                this.items.add(new OrderedRule(testRule, 1, classRule != null ? Integer.valueOf(classRule.order()) : null));
                return;
        }
    }

    @Override // com.google.common.io.LineProcessor
    public final Object getResult() {
        return this.items;
    }

    @Override // com.google.common.io.LineProcessor
    public final boolean processLine(String str) {
        this.items.add(str);
        // Returning true tells the reader to continue, so every line of the input is collected.
        return true;
    }
}
