/*
 * Starts the real application class under Robolectric and uses its root Dagger component to inject
 * an activity and a fragment. It then checks that the injected fields are set and that both
 * screens got the same session repository instance.
 */
package group.flowbird.mpp.di

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.DIActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.LoginFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The real Application builds the Dagger component at start, and the component injects screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationParkeon::class)
class FlowbirdComponentTest {

    @Test
    fun applicationBuildsTheComponentThatInjectsAnActivityAndAFragment() {
        val app = RuntimeEnvironment.getApplication() as ApplicationParkeon
        val component = ApplicationParkeon.rootComponent
        assertNotNull(app.trackManager)

        // The activity is built but not created, so the explicit inject call is what fills its
        // fields. The casts select the inject overloads for the base types.
        val activity = Robolectric.buildActivity(SimpleWebViewActivity::class.java).get()
        component.inject(activity as DIActivity)
        val fragment = LoginFragment()
        component.inject(fragment as AbstractFragment)

        assertNotNull(activity.credentialsKeeper)
        assertNotNull(fragment.countryRepository)
        // The session state is one object for the whole app.
        assertSame(activity.flowbirdRepository, fragment.flowbirdRepository)
    }
}
