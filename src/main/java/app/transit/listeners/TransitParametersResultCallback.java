/*
 * Hands each returned activity result, with the stored TransitParametersFragment, to one of two
 * static handlers chosen by handler id.
 */
package app.transit.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.transit.fragment.TransitParametersFragment;

public final class TransitParametersResultCallback implements ActivityResultCallback {
    public final int handlerId;
    public final TransitParametersFragment fragment;

    public TransitParametersResultCallback(TransitParametersFragment transitParametersFragment, int i) {
        this.handlerId = i;
        this.fragment = transitParametersFragment;
    }

    public final void onActivityResult(Object obj) {
        // Both branches cast the raw Object to ActivityResult, so this callback must be registered
        // for a contract that yields ActivityResult. Id 0 takes the first handler and any other id
        // the second.
        switch (this.handlerId) {
            case 0:
                TransitParametersFragment.onFirstActivityResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                TransitParametersFragment.onSecondActivityResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
