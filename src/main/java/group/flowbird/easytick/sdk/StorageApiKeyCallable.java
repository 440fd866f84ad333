/*
 * Runs one StorageApi fetch that takes a single string, chosen by kind: 0 a block by key, 1 blocks
 * by operator, any other value cached data by name. StorageApi passes 2 for cached data. The
 * result is returned as a raw Object, so the caller must pick a kind that matches the type it
 * expects back.
 */
package group.flowbird.easytick.sdk;

import java.util.concurrent.Callable;

public final class StorageApiKeyCallable implements Callable {
    public final int kind;
    public final StorageApi api;
    public final String argument;

    public StorageApiKeyCallable(StorageApi storageApi, String argument, int kind) {
        this.kind = kind;
        this.api = storageApi;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return this.api.doFetchDataBlock(this.argument);
            case 1:
                return this.api.doFetchDataBlocksByOperator(this.argument);
            default:
                return this.api.doFetchCachedData(this.argument);
        }
    }
}
