package group.flowbird.mpp.activities

/**
 * Hands the back press to the fragment shown in the content container when it implements
 * [OnBackFragmentPressed]; otherwise the usual back behaviour applies.
 */
abstract class OnBackFragmentPressedActivity : AuthenticatedActivity() {

    interface OnBackFragmentPressed {
        fun onBackFragmentPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(CONTENT_FRAGMENT_CONTAINER)
        if (fragment is OnBackFragmentPressed) {
            fragment.onBackFragmentPressed()
        } else {
            popBackStack()
        }
    }

    /** The default back behaviour, bypassing the fragment. */
    fun popBackStack() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    /** Goes back now, or once the activity is resumed again if its state is already saved. */
    fun onBackPressAllowStateLoss() {
        if (supportFragmentManager.isStateSaved) {
            lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    popBackStack()
                }
            })
        } else {
            popBackStack()
        }
    }
}
