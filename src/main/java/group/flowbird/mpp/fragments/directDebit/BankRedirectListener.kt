package group.flowbird.mpp.fragments.directDebit

import android.content.Intent

/** What the bank redirect web view hands back to its screen: bank app links and finished pages. */
interface BankRedirectListener {
    fun onOpenBankApp(intent: Intent)
    fun onOpenBankAppWithUrl(url: String)
    fun onPageFinished(url: String?)
}
