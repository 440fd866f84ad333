package group.flowbird.transit.fragment.services;

import android.view.View;

/**
 * Action 0 runs the fragment's update handler and any other code runs its back handler.
 */
public final class ThirdPartyAccountClickListener implements View.OnClickListener {

    public final ThirdPartyAccountFragment fragment;
    public final int action;

    public ThirdPartyAccountClickListener(ThirdPartyAccountFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.startUpdate();
                break;
            default:    //case 1
                fragment.goBack();
                break;
        }
    }
}
