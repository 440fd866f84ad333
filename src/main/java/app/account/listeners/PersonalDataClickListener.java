/*
 * Sends clicks from the personal data form to one of four static MyPersonalDataFragment handlers,
 * chosen by the selector set in the constructor.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.MyPersonalDataFragment;

public final class PersonalDataClickListener implements View.OnClickListener {

    /**
     * Passed as the first argument to whichever static handler the selector picks.
     */
    public final MyPersonalDataFragment fragment;
    public final int selector;

    public PersonalDataClickListener(MyPersonalDataFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 goes to birth date, 1 to validate and 2 to title; any other value, such as 3, reaches
        // the country handler.
        switch (selector) {
            case 0:
                MyPersonalDataFragment.onBirthDateClick(fragment, v);
                break;
            case 1:
                MyPersonalDataFragment.onValidateClick(fragment, v);
                break;
            case 2:
                MyPersonalDataFragment.onTitleClick(fragment, v);
                break;
            default:
                MyPersonalDataFragment.onCountryClick(fragment, v);
                break;
        }

    }
}
