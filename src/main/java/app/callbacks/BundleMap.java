/*
 * HashMap snapshot of a Bundle: each key maps to getString's result, which is null for non-string
 * values.
 */
package app.callbacks;

import android.os.Bundle;

import java.util.HashMap;

public final class BundleMap extends HashMap<String, String> {

    public final Bundle bundle;

    public BundleMap(Bundle b) {
        this.bundle = b;

        for (String key : this.bundle.keySet()) {
            put(key, this.bundle.getString(key));
        }
    }
}
