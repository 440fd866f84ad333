/*
 * Builds a three-page onboarding pager on top of BaseTutorialActivity. onCreate adds the slides
 * and turns off the status bar, skip button and progress button. onKeyDown turns the Back key into
 * a step back through the pages and closes the screen only from the first page. The done, skip and
 * slide-change overrides just pass through to the base class.
 */
package group.flowbird.mpp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import group.flowbird.mpp.R;
import group.flowbird.mpp.fragments.tutorial.AppIntroLoginFragment;
import group.flowbird.mpp.fragments.tutorial.AppIntroductionFragment;
import group.flowbird.mpp.fragments.tutorial.OptionsFragment;

public class OnboardingActivity extends BaseTutorialActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        AppIntroductionFragment appIntroductionFragment = new AppIntroductionFragment();
        AppIntroLoginFragment appIntroLoginFragment = new AppIntroLoginFragment();
        OptionsFragment onboardingOptionsFragment  = new OptionsFragment();

        // The introduction fragment is added first, and onKeyDown treats pager index 0 as the page
        // on which Back finishes the activity.
        addSlide(appIntroductionFragment);
        addSlide(appIntroLoginFragment);
        addSlide(onboardingOptionsFragment);

        showStatusBar(false);
        // An eight-digit colour string is read with alpha first, and alpha 00 makes the separator
        // fully transparent.
        setSeparatorColor(Color.parseColor("#00000000"));
        setIndicatorColor(getUiParams().getPrimary100(), Color.parseColor("#8e8e8e"));
        showSkipButton(false);
        setProgressButtonEnabled(false);

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous slide, or closes the screen on the first one
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A ViewPager with id vp must be in the current layout; if it is absent,
            // getCurrentItem throws a NullPointerException.
            ViewPager mPager = (ViewPager) findViewById(R.id.vp);
            if (mPager.getCurrentItem() == 0) {
                finish();
            } else {
                // For example, on the third page (index 2) Back moves to index 1, and from index 1
                // it moves to index 0.
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            }
            // Back never reaches super.onKeyDown, so the activity's default back handling is not
            // started for this key press.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
