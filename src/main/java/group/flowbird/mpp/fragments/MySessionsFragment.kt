/*
 * Session list screen that takes an optional tracking screen name and ignores tab selection.
 */
package group.flowbird.mpp.fragments

class MySessionsFragment(override val trackScreenNameResId: Int? = null) : BaseMySessionsFragment() {
    override fun onTabSelected(position: Int) {
        // no-op
    }
}
