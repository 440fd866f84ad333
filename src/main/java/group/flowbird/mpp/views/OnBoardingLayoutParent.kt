/*
 * Base class for onboarding pages: on construction it inflates the subclass's layout into itself,
 * then lets the subclass bind views and set the step text, in that order.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

abstract class OnBoardingLayoutParent(context: Context) : FrameLayout(context) {

    init {
        inflateLayout()
        initViews()
        setStepText(context)
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(layoutContentId, this, true)
    }

    abstract fun initViews()

    abstract fun setStepText(context: Context)

    /**
     * Read during the base init, before subclass initializers run, so implement it as a getter or
     * constant rather than a stored property.
     */
    abstract val layoutContentId: Int
}
