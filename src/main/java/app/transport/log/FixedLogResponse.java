/*
 * Immutable LogResponse that carries only the wait before the next request, with equality and
 * hashing based on that one value.
 */
package app.transport.log;

import com.google.android.datatransport.cct.internal.LogResponse;

public final class FixedLogResponse extends LogResponse {

    public final long nextRequestWaitMillis;

    public FixedLogResponse(long j) {
        this.nextRequestWaitMillis = j;
    }

    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LogResponse is accepted, compared through getNextRequestWaitMillis, so another
        // subclass with the same wait counts as equal.
        if (!(obj instanceof LogResponse)) {
            return false;
        }
        return nextRequestWaitMillis == ((LogResponse) obj).getNextRequestWaitMillis();
    }

    public int hashCode() {
        long j = nextRequestWaitMillis;
        // XORs the two 32-bit halves of the wait into an int, then XORs in 1000003; a wait of 0
        // hashes to 1000003.
        return 1000003 ^ ((int) (j ^ (j >>> 32)));
    }
}
