/*
 * Either fails at once with a wrapped setup exception (kind 0), or runs the next statement and
 * then clears the current thread's interrupt flag.
 */
package app.testing;

import org.junit.runners.model.Statement;

public final class TimeoutStatement extends Statement {
    // Selects between reporting a setup failure and running the next statement.
    public final int kind;
    public final Object next;

    public TimeoutStatement(Object obj, int i) {
        this.kind = i;
        this.next = obj;
    }

    @Override // org.junit.runners.model.Statement
    public final void evaluate() throws Throwable {
        switch (this.kind) {
            case 0:
                // In this kind, next holds the cause exception, not a statement.
                throw new RuntimeException("Invalid parameters for Timeout", (Exception) this.next);
            default:
                try {
                    ((Statement) this.next).evaluate();
                    return;
                } finally {
                    // Thread.interrupted() clears the flag whether the statement passed or threw,
                    // so a pending interrupt does not carry over to later work on this thread.
                    Thread.interrupted();
                }
        }
    }
}
