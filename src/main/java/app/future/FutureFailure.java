/*
 * Throwable whose kind field decides how fillInStackTrace behaves. The no-argument constructor
 * sets kind 3.
 */
package app.future;

public final class FutureFailure extends Throwable {
    public final int kind;

    public FutureFailure() {
        this.kind = 3;
    }

    public FutureFailure(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    private final synchronized Throwable asCancellation() {
        return this;
    }

    private final synchronized Throwable asError() {
        return this;
    }

    private final synchronized Throwable asFailure() {
        return this;
    }

    // Kinds 0 to 2 skip capturing the stack trace.
    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        // Each helper for kinds 0, 1 and 2 only takes its monitor and returns this, so no trace is
        // recorded. Other kinds, such as the 3 from the no-argument constructor, take Throwable's
        // own path.
        switch (this.kind) {
            case 0:
                asCancellation();
                return this;
            case 1:
                asError();
                return this;
            case 2:
                asFailure();
                return this;
            default:
                return super.fillInStackTrace();
        }
    }
}
