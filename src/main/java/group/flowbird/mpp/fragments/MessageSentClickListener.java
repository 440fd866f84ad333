/*
 * View click listener that forwards a click, together with the stored MessageSentFragment, to one
 * of five static action handlers on that fragment, selected by the branch number.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class MessageSentClickListener implements View.OnClickListener {
    public final int branch;
    public final MessageSentFragment fragment;

    /**
     * Only the branch decides the handler, so one fragment can back several listeners with
     * different numbers.
     */
    public MessageSentClickListener(MessageSentFragment messageSentFragment, int branch) {
        this.branch = branch;
        this.fragment = messageSentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                MessageSentFragment.onFirstActionClick(this.fragment, view);
                return;
            case 1:
                MessageSentFragment.onSecondActionClick(this.fragment, view);
                return;
            case 2:
                MessageSentFragment.onThirdActionClick(this.fragment, view);
                return;
            case 3:
                MessageSentFragment.onFourthActionClick(this.fragment, view);
                return;
            // Branch 4 and every value outside 0 to 3 run the fifth action handler.
            default:
                MessageSentFragment.onFifthActionClick(this.fragment, view);
                return;
        }
    }
}
