/*
 * Builds EncryptedSharedPreferences that encrypt keys with AES-256-SIV and values with AES-256-GCM
 * under an AES-256-GCM master key held in the Android keystore. create is the entry point and
 * makes one attempt. If the keystore key cannot be recovered, it wipes the preferences file and
 * the default master key, then builds both again, so every stored value is lost.
 */
package io.nordadex.stadroid.data

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import io.nordadex.stadroid.Application
import java.io.File
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import timber.log.Timber

class EncryptedSharedPreferencesFactory {
    private fun createEncryptedSharedPreferences(
        context: Context, fileName: String
    ): SharedPreferences {
        // The master key is built from the application instance, not the passed context. It keeps
        // the library's default alias, which is the entry deleted during recovery.
        val keyAlias = MasterKey.Builder(Application.instance!!).apply {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        }.build()
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            keyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun create(context: Context, fileName: String): SharedPreferences {
        return try {
            createEncryptedSharedPreferences(context, fileName)
        } catch (e1: UnrecoverableKeyException) {
            Timber.e("SentryLog: createEncryptedSharedPreferences1", e1)
            // Drop the unreadable preferences file and master key so both can be recreated
            try {
                val dir = File(context.filesDir?.parent + "/shared_prefs/" + fileName + ".xml")
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                    .clear()
                    .commit()

                if (dir.exists())
                    dir.delete()

                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            } catch (e2: Exception) {
            Timber.e("SentryLog: createEncryptedSharedPreferences2", e2)
            }
            // This retry sits outside the cleanup try, so a second failure reaches the caller,
            // while cleanup errors are only logged.
            createEncryptedSharedPreferences(context, fileName)
        }
    }
}
