/* Stand-in for a Graph API answer (see GraphRequest). */
package com.facebook;

public final class GraphResponse {

    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
