/*
 * Receives activity results and hands them, with the stored fragment, to static GuidanceFragment
 * handlers. The kind decides both which handler runs and how the untyped result is cast.
 */
package app.guidance.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;

public final class GuidanceResultCallback implements ActivityResultCallback {
    public final GuidanceFragment fragment;
    // 0: result is an ActivityResult, otherwise a Boolean
    public final int kind;

    public GuidanceResultCallback(GuidanceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0 -> GuidanceFragment.z(fragment, (ActivityResult) result);
            // Any nonzero kind takes this path, which casts the result to Boolean.
            default -> GuidanceFragment.y(fragment, (Boolean) result);
        }
    }
}
