/*
 * Keeps user settings in a Jetpack DataStore of Preferences named "user_preferences": a PMR
 * parking switch, app-rater values and an e-wallet migration amount per customer. Reads are Flows
 * that send errors through onException, and writes go through DataStore.edit. The e-wallet key is
 * this prefix plus the current customer's login, so it follows whoever is logged in; with no
 * customer, the login part becomes the text "null".
 */
package group.flowbird.mpp.data

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import group.flowbird.mpp.account.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import java.io.IOException

class SharedPreferences(val context: Application) {
    object Keys {
        val pmrParkingSwitchKey = booleanPreferencesKey("pmr_parking_switch_enabled")
        val boughtTicketsCountKey = intPreferencesKey("bought_tickets_count")
        val lastAlertShowedTimestampKey = longPreferencesKey("last_alert_showed_timestamp")
    }

    /**
     * The delegate keeps the DataStore for this file name on the Context extension, and every flow
     * and edit below goes through it.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

    /**
     * A missing key reads as false.
     */
    private val pmrParkingSwitchFlow = context.dataStore.data.catch {
        onException(it)
    }.map { preferences -> (preferences[Keys.pmrParkingSwitchKey] ?: false) }

    /**
     * Missing entries read as 0, so a fresh install gives AppRater(0, 0).
     */
    val appRaterFlow = context.dataStore.data.catch {
        onException(it)
    }.map { preferences ->
        return@map AppRater(
            preferences[Keys.boughtTicketsCountKey] ?: 0,
            preferences[Keys.lastAlertShowedTimestampKey] ?: 0,
        )
    }

    val pmrParkingSwitchEnabled: Flow<Boolean>
        get() {
            return pmrParkingSwitchFlow
        }

    /// migration of old E-Wallet Keys
    private suspend fun removeBooleanMigrationKey(accountRepository: AccountRepository) {
        // If building the key throws ClassCastException, the function returns without touching the
        // store.
        val key = try {
            booleanPreferencesKey(E_WALLET_MIGRATION_KEY + accountRepository.getCurrentCustomer()?.login)
        } catch (e: ClassCastException) {
            null
        } ?: return
        // The same key name may already hold a non-boolean value; that one is left alone.
        val value = try {
            context.dataStore.data.catch { onException(it) }.map { preferences ->
                preferences[key]
            }.firstOrNull()
        } catch (e: ClassCastException) {
            null
        }
        // Any non-null boolean, false included, causes the entry to be removed; no value or a
        // failed read leaves the store unchanged.
        value?.apply {
            context.dataStore.edit {
                it.remove(key)
            }
        }
    }

    suspend fun eWalletAmountRequiresResolution(
        accountRepository: AccountRepository
    ): Flow<Long?> {
        // The cleanup is awaited before the long-valued flow is built, on every call.
        removeBooleanMigrationKey(accountRepository)

        return context.dataStore.data.catch {
            onException(it)
        }.map { preferences ->
            preferences[longPreferencesKey(E_WALLET_MIGRATION_KEY + accountRepository.getCurrentCustomer()?.login)]
        }
    }

    /**
     * Rethrowing ends the flow with that error; after an IOException the flow just completes
     * without a value, and firstOrNull then gives null.
     */
    fun onException(exception: Throwable) {
        if (exception is IOException) {
            Log.e("SharedPreferences", "Error reading preferences", exception)
        } else {
            throw exception
        }
    }

    suspend fun setUserEWalletMigrationAmount(
        amount: Long?, accountRepository: AccountRepository
    ) {
        context.dataStore.edit { preferences ->
            val key = longPreferencesKey(E_WALLET_MIGRATION_KEY + accountRepository.getCurrentCustomer()?.login)
            // Passing null deletes the stored amount instead of writing a value.
            if (amount == null) {
                preferences.remove(key)
            } else {
                preferences[longPreferencesKey(E_WALLET_MIGRATION_KEY + accountRepository.getCurrentCustomer()?.login)] = amount
            }
        }
    }

    suspend fun updateAppRaterValues(appRater: AppRater) {
        context.dataStore.edit { settings ->
            if (appRater.boughtTicketsCount <= 5) {
                settings[Keys.boughtTicketsCountKey] = appRater.boughtTicketsCount
            }
            settings[Keys.lastAlertShowedTimestampKey] = appRater.lastRateUsShowedTimeStamp
        }
    }

    suspend fun updatePmrParkingSwitch(isEnabled: Boolean) {
        context.dataStore.edit { settings ->
            settings[Keys.pmrParkingSwitchKey] = isEnabled
        }
    }

    companion object {
        const val E_WALLET_MIGRATION_KEY = "e_wallet_migration_key"
    }
}
