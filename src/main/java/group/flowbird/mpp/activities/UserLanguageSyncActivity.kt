package group.flowbird.mpp.activities

import group.flowbird.mpp.ApplicationParkeon

/**
 * Keeps the app language on the signed-in user's language when language selection is enabled.
 */
abstract class UserLanguageSyncActivity : AlertDialogActivity() {

    override fun onResume() {
        super.onResume()
        syncUserLanguage()
    }

    private fun syncUserLanguage() {
        if (!uiParams.isLanguageSelectionFeatureEnabled) return
        val app = application as? ApplicationParkeon ?: return
        val userLanguage = flowbirdRepository.accountRepository.currentCustomer?.person?.language
        if (userLanguage.isNullOrBlank() || userLanguage.equals(app.language, ignoreCase = true)) return
        ApplicationParkeon.setLanguage(this, userLanguage)
        // Recreated only once the language really changed, so an unknown language cannot loop.
        if (userLanguage.equals(app.language, ignoreCase = true)) recreate()
    }

    override fun showFragment(fragment: androidx.fragment.app.Fragment) {
        val tag = fragment::class.java.canonicalName
        supportFragmentManager.beginTransaction()
            .add(AbstractActivity.CONTENT_FRAGMENT_CONTAINER, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }
}
