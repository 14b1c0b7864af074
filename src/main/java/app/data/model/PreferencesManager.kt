/*
 * Exposes a stored "show intro" flag as a flow of Booleans from a preferences DataStore named
 * "settings", and writes that flag through a suspend edit. Reads fall back to true when the key is
 * absent or when reading fails with an IOException.
 */
package app.data.model

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class PreferencesManager(private val context: Context) {
    /**
     * The DataStore runs on the IO dispatcher, and SupervisorJob keeps one failing child job from
     * cancelling the whole scope.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "settings",
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )



    val introPreferencesFlow = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // An IOException yields empty preferences, so the map below reports true instead
                // of ending the flow.
                emit(emptyPreferences())
            } else {
                // Any other exception is rethrown and ends the flow for its collectors.
                throw exception
            }
        }
        .map { preferences->
            preferences[Keys.SHOW_INTRO_KEY] ?: true
        }

    /** Stores whether the intro shows; the edit is UpdateIntroFragmentCoroutine. */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateIntroFragment(enabled: Boolean) {
        context.dataStore.edit(UpdateIntroFragmentCoroutine(enabled, null) as suspend (MutablePreferences) -> Unit)
    }


    object Keys {
        /**
         * Renaming "show_intro" would leave stored values unread, so reads would fall back to
         * true.
         */
        val SHOW_INTRO_KEY = booleanPreferencesKey("show_intro")
    }
}
