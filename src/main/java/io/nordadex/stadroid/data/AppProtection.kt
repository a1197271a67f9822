/*
 * Guards the app behind a pin code kept in encrypted shared preferences, with an unlock that lasts
 * ten minutes and a persisted count of failed tries. Callers record success with unlocked() and
 * failures with increaseConsecutiveTries(), then query isUnlocked() and
 * isConsecutiveTriesExceeded(), while lock() and whip() end the unlocked state.
 */
package io.nordadex.stadroid.data

import android.content.SharedPreferences
import io.nordadex.stadroid.Application

object AppProtection {
    /**
     * Ten minutes in milliseconds, 600000.
     */
    private const val UNLOCK_TIMEOUT = 10 * 60 * 1000L
    private const val UNLOCK_MAX_TRIES = 4

    var isFingerprintEnable = false
        get() = encryptedSharedPreferences.getBoolean("isFingerprintEnable", false)
        set(value) {
            field = value
            encryptedSharedPreferences.edit()
                .putBoolean("isFingerprintEnable", value)
                .apply()
        }

    private var unlockedAt: Long? = null
    private var heartbeatAt: Long? = null

    // Hash of the pin code cipher at unlock time; a changed pin code invalidates the unlock
    private var weakConsistencyHash: Int? = null

    /**
     * True only while the stored cipher is non-null, unlocked() ran less than UNLOCK_TIMEOUT ago,
     * and the stored cipher still hashes to the value captured then; unlocked at 1000 ms, the
     * check fails from 601000 ms.
     */
    fun isUnlocked(): Boolean {
        val pinCodeCipher = get_pinCodeCipher()
        if (pinCodeCipher == null)
            return false

        val lastUnlock = unlockedAt ?: return false
        val now = System.currentTimeMillis()
        if (now - lastUnlock >= UNLOCK_TIMEOUT)
            return false
        val hash = weakConsistencyHash ?: return false
        if (hash != (get_pinCodeCipher()?.hashCode() ?: 0))
            return false
        return true
    }

    fun lock() {
        weakConsistencyHash = null
        // Zero, not null, still fails the timeout check, since any current time minus 0 exceeds
        // ten minutes.
        unlockedAt = 0
    }

    fun setPinCode(pinCode: String?) {
        // A null pin is stored as an empty string, which isPinCodeExists treats as no pin.
        set_pinCodeCipher(pinCode.orEmpty())
        resetConsecutiveTries()
    }

    fun unlocked() {
        weakConsistencyHash = get_pinCodeCipher()?.hashCode() ?: 0
        unlockedAt = System.currentTimeMillis()
        resetConsecutiveTries()
    }

    fun whip() {
        unlockedAt = 0
        heartbeatAt = 0
        consecutiveTries = 0
        isFingerprintEnable = false
    }

    /**
     * Opened on first use, so Application.instance must be set by then.
     */
    private val encryptedSharedPreferences: SharedPreferences by lazy {
        encryptedSharedPrefFactory.create(
            Application.instance!!,
            "app_protection_shared_preferences"
        )
    }

    private fun getConsecutiveTries(): Int {
        return encryptedSharedPreferences.getInt("consecutiveTries", 0)
    }

    /**
     * Writes go through to preferences while reads use getConsecutiveTries, so the count survives
     * restarts.
     */
    private var consecutiveTries = 0
        set(value) {
            field = value
            encryptedSharedPreferences.edit()
                .putInt("consecutiveTries", value)
                .apply()
        }

    private var _pinCodeCipher: String? = null

    private fun get_pinCodeCipher(): String? {
        return encryptedSharedPreferences.getString("pinCodeCipher", "")
    }

    private fun set_pinCodeCipher(value: String?) {
        _pinCodeCipher = value
        weakConsistencyHash = value.hashCode()
        encryptedSharedPreferences.edit()
            .putString("pinCodeCipher", value.orEmpty())
            .apply()
    }

    private fun resetConsecutiveTries() {
        consecutiveTries = 0
    }

    fun getPinCode(): String? {
        return get_pinCodeCipher()
    }

    /**
     * With four allowed tries, three recorded failures leave 1.
     */
    val remainConsecutiveTries: Int
        get() = UNLOCK_MAX_TRIES - getConsecutiveTries()

    fun increaseConsecutiveTries() {
        consecutiveTries = getConsecutiveTries() + 1
    }

    fun isConsecutiveTriesExceeded(): Boolean {
        return getConsecutiveTries() >= UNLOCK_MAX_TRIES
    }

    fun isPinCodeExists(): Boolean {
        return !get_pinCodeCipher().isNullOrEmpty()
    }

    private val encryptedSharedPrefFactory = EncryptedSharedPreferencesFactory()
}
