package group.flowbird.transit.fragment.services;

import android.view.View;

/**
 * Action 0 runs the update handler and any other code runs the back handler, both from
 * ButtonStateLambda.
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
                ThirdPartyAccountFragment.ButtonStateLambda.onUpdateClick(fragment, view);
                break;
            default:    //case 1
                ThirdPartyAccountFragment.ButtonStateLambda.onBackClick(fragment, view);
                break;
        }
    }
}
