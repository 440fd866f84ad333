/*
 * Runs one argument-free StorageApi fetch chosen by kind: 0 the valid-block fetch, 1 the token
 * read, and any other value the full block fetch. StorageApi passes 2 for the full fetch. As a raw
 * Callable its result is cast by the caller, so a kind whose return type does not match surfaces
 * as a ClassCastException where the result is used.
 */
package group.flowbird.easytick.sdk;

import java.util.concurrent.Callable;

public final class StorageApiCallable implements Callable {
    public final int kind;
    public final StorageApi api;

    public StorageApiCallable(StorageApi storageApi, int kind) {
        this.kind = kind;
        this.api = storageApi;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return this.api.doFetchAllValidDataBlocks();
            case 1:
                return this.api.doGetToken();
            default:
                return this.api.doFetchAllDataBlocks();
        }
    }
}
