/*
 * Checks account rules against the real validators and helpers. New-password and current-password
 * validation run on Material text fields inside a Robolectric activity, and the test compares the
 * error each field ends up showing with string resources. Guided-setup completion and the
 * eligibility warning are checked as plain calls. Each validator reads the text already set in the
 * layout's edit text, so fields are built with their text before they are validated.
 */
package group.flowbird.mpp.account

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.R as MaterialR
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.validation.inputLayout.CurrentPasswordInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.PasswordInputLayoutValidator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The password rules that the account's password screens rest on, with the messages the fields show. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    /**
     * One activity, set up through its lifecycle, serves every validator in the class as context,
     * resource source and coroutine scope.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Material text input layouts need a Material theme, so the activity context is wrapped in
     * one. The edit text is added before setText because the layout's editText stays null until a
     * child edit text is added.
     */
    private fun field(text: String) = TextInputLayout(ContextThemeWrapper(activity, MaterialR.style.Theme_MaterialComponents_Light)).apply {
        addView(TextInputEditText(context))
        editText!!.setText(text)
    }

    private fun newPassword(text: String): TextInputLayout = field(text).also {
        // runBlocking waits for the validation to finish. Its result is dropped, and callers read
        // the error the validator left on the returned layout.
        runBlocking { PasswordInputLayoutValidator(activity, it, activity.lifecycleScope, false).validate(null) }
    }

    @Test
    fun newPasswordNeedsEightCharactersOfThreeKindsWithoutThreeInARow() {
        assertNull(newPassword("Secret-123").error)
        // The three rule breaks below share one pattern message, while an empty password gets its
        // own empty message.
        val pattern = activity.getString(R.string.generic_password_pattern_error)
        assertEquals("too short", pattern, newPassword("Ab-1").error)
        assertEquals("one kind only", pattern, newPassword("abcdefghij").error)
        assertEquals("three alike in a row", pattern, newPassword("Secret-1111").error)
        assertEquals(activity.getString(R.string.generic_password_empty_error), newPassword("").error)
    }

    @Test
    fun guidedSetupIsDoneAtFullCompletionAndAlwaysForMembersAndEmployees() {
        val personal = CustomerModel(person = PersonModel(accountCompletion = 75, emailStatus = "verified", telephoneStatusValue = "verified"))
        assertFalse(MigrationUtils.isGuideAccountSetupCompleted(personal))
        // Only completion changes between the two checks: at 75 the personal customer is not done
        // and at 100 it is, with email and phone verified both times.
        personal.person.accountCompletion = 100
        assertTrue(MigrationUtils.isGuideAccountSetupCompleted(personal))
        // A member counts as done even at zero completion.
        assertTrue(MigrationUtils.isGuideAccountSetupCompleted(CustomerModel(customerCategory = CustomerCategory.MEMBER, person = PersonModel(accountCompletion = 0))))
        assertFalse("no customer", MigrationUtils.isGuideAccountSetupCompleted(null))
    }

    @Test
    fun passesOverTheEligibilityLimitAreRefused() {
        // The warning turns on only above the maximum: 4 of 4 gives no warning and 5 does. With no
        // limits set, even 50 gives none.
        val eligibility = ParkingEligibility(remainingQuantity = 4, maxQuantity = 4)
        assertFalse(eligibility.isShowMaxWarning(4))
        assertTrue(eligibility.isShowMaxWarning(5))
        assertFalse("no limit known", ParkingEligibility().isShowMaxWarning(50))
    }

    @Test
    fun currentPasswordMustMatchTheStoredOne() {
        val wrong = field("Wrong-456")
        val right = field("Secret-123")
        runBlocking {
            assertFalse(CurrentPasswordInputLayoutValidator(activity, "Secret-123", wrong, activity.lifecycleScope, false).validate(null))
            assertTrue(CurrentPasswordInputLayoutValidator(activity, "Secret-123", right, activity.lifecycleScope, false).validate(null))
        }
        // Only the failed check leaves the current-password message on its field.
        assertEquals(activity.getString(R.string.current_password_error), wrong.error)
    }
}
