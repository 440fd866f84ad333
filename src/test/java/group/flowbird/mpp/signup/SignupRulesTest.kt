/*
 * Checks three rules that sign-in and sign-up lean on: how a typed phone login is normalised,
 * where the favourite country comes from, and which text a field error shows. Each test calls the
 * helpers directly under Robolectric, with no activity started. The favourite-country test changes
 * shared preferences and the account repository step by step, so each assertion depends on the
 * state left by the one before it.
 */
package group.flowbird.mpp.signup

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.normalizePhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the sign-in and sign-up flows rest on. */
@RunWith(RobolectricTestRunner::class)
class SignupRulesTest {

    @Test
    fun phoneLoginsAreNormalisedForTheFavouriteCountryAndOtherTextStaysAsTyped() {
        // The country code is given in lower case here and still selects the US rules, so the
        // lookup does not depend on its case.
        assertEquals("+16125550123", normalizePhoneNumber("(612) 555-0123", "us"))
        assertEquals("+33612345678", normalizePhoneNumber("06 12 34 56 78", "FR"))
        // A number that already starts with + keeps its own country code, even though the
        // favourite country is FR.
        assertEquals("+16125550123", normalizePhoneNumber("+1 612 555 0123", "FR"))
        // Text that cannot be read as a phone number comes back unchanged instead of failing.
        assertEquals("not a number", normalizePhoneNumber("not a number", "US"))
    }

    @Test
    fun favouriteCountryIsTheCustomersThenTheStoredChoiceThenTheBrandDefault() {
        val app = RuntimeEnvironment.getApplication()
        // The UI params come from the app's own DI component, so the expected default is the
        // brand's real one.
        val component = ApplicationParkeon.rootComponent as app.di.DaggerFlowbirdComponent
        val uiParams = (component.`provideDynamicUiParamsManager$whoosh_mplsparkingProdProvider`.get() as DynamicUiParamsManager).retrieveUiParams()
        val accounts = AccountRepository()
        // With no customer and no stored choice, the brand default is the result.
        assertEquals(uiParams.defaultFavouriteCountry, ParkeonUtils.getFavouriteCountryCode(accounts, uiParams))
        // commit() writes synchronously, so the next lookup already reads the stored NL.
        app.getParkeonSharedPreference().edit().putString("com.parkeon-mpp.androidapp.favourite_country", "NL").commit()
        assertEquals("NL", ParkeonUtils.getFavouriteCountryCode(accounts, uiParams))
        // A signed-in customer's favourite country wins over the stored NL.
        accounts.currentCustomer = CustomerModel(person = PersonModel(favouriteCountry = "FR"))
        assertEquals("FR", ParkeonUtils.getFavouriteCountryCode(accounts, uiParams))
    }

    @Test
    fun aFieldErrorWithAnEmptyDefaultShowsTheBundledText() {
        val app = RuntimeEnvironment.getApplication()
        // An empty default falls back to the bundled string resource.
        assertEquals(app.getString(R.string.generic_email_used_error),
            DynamicViewUtils.getTranslatedText(app, R.string.generic_email_used_error, "").toString())
        // A non-empty default is returned exactly as given.
        assertEquals("Given", DynamicViewUtils.getTranslatedText(app, R.string.generic_email_used_error, "Given").toString())
    }
}
