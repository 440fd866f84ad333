/*
 * Runs a two-page tutorial: a card introduction slide followed by a continue-to-registration
 * slide. showStatusBar, showSkipButton and setProgressButtonEnabled are all passed false. The back
 * key steps the pager back one page and closes the tutorial from the first page.
 */
package group.flowbird.mpp.activities

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.tutorial.ContinueToRegistrationFragment
import group.flowbird.mpp.fragments.tutorial.PCardIntroductionFragment

class TutorialActivityM2 : BaseTutorialActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val pCard = PCardIntroductionFragment()
        val regis = ContinueToRegistrationFragment()

        addSlide(pCard)
        addSlide(regis)

        showStatusBar(false)
        setSeparatorColor(Color.parseColor("#00000000"))

        // Current-page indicator uses the theme's primary100 colour, other pages a fixed grey.
        setIndicatorColor(uiParams.primary100, Color.parseColor("#8e8e8e"))
        showSkipButton(false)
        setProgressButtonEnabled(false)
    }

    /**
     * These overrides take non-null Fragment parameters and only delegate to the base tutorial
     * activity.
     */
    override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)
    }

    override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // No layout is set here, so the pager with id vp comes from the layout the base
            // activity set.
            val viewPager = findViewById<ViewPager>(R.id.vp)

            if(viewPager.currentItem == 0){
                // exit the tutorial
                finish()
            }else{
                // return to the previous screen
                viewPager.currentItem  = viewPager.currentItem - 1
            }

            // Back is consumed here on every page, so super.onKeyDown never receives it.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

}
