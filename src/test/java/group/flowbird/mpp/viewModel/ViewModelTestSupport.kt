package group.flowbird.mpp.viewModel

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** What a screen gets injected: the component's view model factory and the app's session state. */
class Screen {
    val fragment: AbstractFragment = LoginFragment()
    val accountRepository get() = fragment.flowbirdRepository.accountRepository

    inline fun <reified T : ViewModel> viewModel(): T = fragment.viewModelFactory.create(T::class.java)

    /** Signs up on the stand-in and signs in as that customer. */
    fun signedIn(email: String, password: String = "secret1"): CustomerModel =
        runBlocking { signUp(email, password) }.also {
            signAs(it.login, password)
            accountRepository.currentCustomer = it
        }
}

/** Runs the main looper (where the view models' coroutines resume) until [value] answers. */
fun <T : Any> await(what: String = "the view model", value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Collects what [flow] emits, in the view model's own scope, as a screen observing it does. */
fun <T> ViewModel.record(flow: Flow<T>): List<T> =
    mutableListOf<T>().also { list -> viewModelScope.launch { flow.collect { list += it } } }
