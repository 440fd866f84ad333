/*
 * Runs one StorageApi write that takes a single string and returns nothing, chosen by kind: 0
 * saves the argument as the token, any other value deletes the block with that key. StorageApi
 * passes 1 for deletion and runs these on its executor.
 */
package group.flowbird.easytick.sdk;

public final class StorageApiRunnable implements Runnable {
    public final int kind;
    public final StorageApi api;
    public final String argument;

    public StorageApiRunnable(StorageApi storageApi, String argument, int kind) {
        this.kind = kind;
        this.api = storageApi;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.api.doSaveToken(this.argument);
                return;
            default:
                this.api.doRemoveDataBlock(this.argument);
                return;
        }
    }
}
