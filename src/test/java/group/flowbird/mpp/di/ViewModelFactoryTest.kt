package group.flowbird.mpp.di

import androidx.lifecycle.ViewModel
import app.di.DaggerFlowbirdComponent
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.viewModel.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    /** The factory that screens get builds every view model of the component's map (the e-purse screens' copy of it). */
    @Test
    fun everyViewModelOfTheMapIsBuiltByTheScreensFactory() {
        val mapped = (ApplicationParkeon.rootComponent as DaggerFlowbirdComponent).mapOfClassOfAndViewModel().keys
        val factory = Screen().fragment.viewModelFactory
        assertEquals(45, mapped.size)
        for (type in mapped) {
            @Suppress("UNCHECKED_CAST")
            assertTrue(type.toString(), (type as Class<ViewModel>).isInstance(factory.create(type)))
        }
    }
}
