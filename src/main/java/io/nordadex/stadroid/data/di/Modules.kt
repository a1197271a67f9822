/*
 * Builds the storage and image-loading objects: encrypted session preferences with a
 * wipe-and-retry recovery, the Room database, four Coil image loaders tuned per use, and the bank
 * identification list. The object keeps no fields, and each function builds its result only from
 * its parameters. The normal path and the recovery path both create preferences through the same
 * private helper with the same file name.
 */
package io.nordadex.stadroid.data.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.exbito.app.R
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.readBanks
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import androidx.room.Room
import coil.ImageLoader
import timber.log.Timber
import coil.decode.SvgDecoder
import coil.memory.MemoryCache
import okhttp3.OkHttpClient

object Modules {

    /**
     * Returns encrypted preferences. On an IO or security failure it erases the old file and
     * master key and creates both anew, which loses every stored session value. A failure of the
     * second create propagates to the caller.
     */
    fun provideEncryptedSharedPref(context: Context): SharedPreferences {
        return try {
            createEncryptedSharedPref(context, "session_manager_shared_preferences")
        } catch (e: Exception) {
            // Catching Exception and rethrowing the rest limits the wipe to IOException and
            // GeneralSecurityException; an IllegalStateException, for example, leaves the file
            // untouched.
            if (e !is IOException && e !is GeneralSecurityException) throw e
            Timber.e("SentryLog: provideEncryptedSharedPref1", e)
            // Wipe the unreadable prefs file and its master key, then start over
            try {
                // Path of the backing XML file in the shared_prefs directory, which sits next to
                // filesDir.
                val xmlFile =
                    File(
                        "${context.filesDir?.parent}/shared_prefs/" +
                                "${("session_manager_shared_preferences")}.xml"
                    )
                // Opens the same file name as plain preferences; commit() clears it synchronously,
                // so the entries are gone before the file is deleted and recreated.
                context.getSharedPreferences(
                    "session_manager_shared_preferences",
                    Context.MODE_PRIVATE,
                ).edit().clear().commit()
                if (xmlFile.exists()) {
                    xmlFile.delete()
                }
                // The deleted alias is the default one MasterKey.Builder uses, so the next create
                // generates a new key instead of loading the old one.
                with(KeyStore.getInstance("AndroidKeyStore")) {
                    load(null)
                    deleteEntry("_androidx_security_master_key_")
                }
            } catch (e: java.lang.Exception) {
                // Errors during the wipe are only logged; the create call below still runs and
                // decides the outcome.
                Timber.e("SentryLog: provideEncryptedSharedPref2", e)
            }
            createEncryptedSharedPref(context, "session_manager_shared_preferences")
        }
    }

    /**
     * fallbackToDestructiveMigration makes Room drop and recreate the tables when no migration
     * covers a schema version change, so local data is lost instead of the open failing.
     */
    fun provideStemeraldDatabase(context: Context): StemeraldDatabase =
        Room.databaseBuilder(
            context,
            StemeraldDatabase::class.java,
            "stemerald_db"
        )
            .fallbackToDestructiveMigration()
            .build()

    /**
     * All four loaders keep a quarter of the available memory for their cache and use the same
     * normal client, so they share its TLS, host and failover setup.
     */
    @CurrencyIconImageLoader
    fun provideCurrencyIconImageLoader(
        context: Context,
        @NormalOkHttpClient okHttpClient: OkHttpClient,
    ) = ImageLoader.Builder(context)
        .memoryCache { MemoryCache.Builder(context).maxSizePercent(0.25).build() }
        .components { add(SvgDecoder.Factory()) }
        .placeholder(R.drawable.ic_coin_place_holder)
        .okHttpClient(okHttpClient)
        .build()

    /**
     * Same as the currency icon loader without the SVG decoder and placeholder. Each builder
     * lambda makes its own MemoryCache, so loaders share no cached images and each may take its
     * own quarter.
     */
    @SimpleImageLoader
    fun provideSimpleImageLoader(
        context: Context,
        @NormalOkHttpClient okHttpClient: OkHttpClient,
    ) = ImageLoader.Builder(context)
        .memoryCache { MemoryCache.Builder(context).maxSizePercent(0.25).build() }
        .okHttpClient(okHttpClient)
        .build()

    /**
     * The DISABLED memory cache policy means requests neither read nor write the memory cache
     * unless they set their own policy, so each chart is decoded afresh.
     */
    @MarketChartImageLoader
    fun provideMarketChartImageLoader(
        context: Context,
        @NormalOkHttpClient okHttpClient: OkHttpClient,
    ) = ImageLoader.Builder(context)
        .memoryCache { MemoryCache.Builder(context).maxSizePercent(0.25).build() }
        .memoryCachePolicy(coil.request.CachePolicy.DISABLED)
        .components { add(SvgDecoder.Factory()) }
        .okHttpClient(okHttpClient)
        .build()

    /**
     * Precision.EXACT makes Coil decode each image at exactly the requested size rather than an
     * approximate one.
     */
    @TicketThumbnailImageLoader
    fun provideTicketThumbnailImageLoader(
        context: Context,
        @NormalOkHttpClient okHttpClient: OkHttpClient,
    ) = ImageLoader.Builder(context)
        .memoryCache { MemoryCache.Builder(context).maxSizePercent(0.25).build() }
        .precision(coil.size.Precision.EXACT)
        .okHttpClient(okHttpClient)
        .build()

    /**
     * Delegates to readBanks; the list is read again on every call of this function.
     */
    fun provideBankIIN(context: Context): List<BankIIN> =
        readBanks(context)

    /**
     * Silences the deprecation warnings raised by the security-crypto calls below.
     */
    @Suppress("DEPRECATION")
    private fun createEncryptedSharedPref(context: Context, fileName: String): SharedPreferences {
        // Loads the existing keystore key when one exists, so values written on earlier launches
        // can be read back.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

        // Key names use deterministic AES256_SIV so the same name always maps to the same stored
        // entry, while values use AES256_GCM.
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
