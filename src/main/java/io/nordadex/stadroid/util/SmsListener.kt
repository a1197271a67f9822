/*
 * Waits for an incoming SMS through the Play services SMS User Consent flow and passes its text to
 * a caller's callback. It must observe a lifecycle first: onCreate registers the result launcher
 * and builds the receiver that startSmsRetriever then registers on the application context. A
 * successful SMS_RETRIEVED broadcast launches the consent screen, and onActivityResult hands the
 * approved text to the callback from the latest start call; onDestroy unregisters the receiver.
 */
package io.nordadex.stadroid.util

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

class SmsListener(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    private object IgnoringStringCallback : (String) -> Unit {
        override fun invoke(message: String) {
        }
    }

    /**
     * Overwritten by every startSmsRetriever call, so only the most recent callback receives a
     * message; the no-op default drops results that arrive before any start.
     */
    private var smsCallback: (String) -> Unit = IgnoringStringCallback

    private var consentLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var smsVerificationReceiver: BroadcastReceiver
    /**
     * Context the receiver is registered on, or null when it is not registered; both
     * startSmsRetriever and onDestroy unregister through it.
     */
    private var receiverContext: Context? = null

    /**
     * Needs onCreate to have run first, because smsVerificationReceiver is lateinit and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    fun startSmsRetriever(context: Context, callback: (String) -> Unit) {
        smsCallback = callback
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Dropping the earlier registration keeps a repeated start from registering the same
        // receiver twice.
        receiverContext?.unregisterReceiver(smsVerificationReceiver)
        context.applicationContext.registerReceiver(
            smsVerificationReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
        // On the application, so it stays registered until onDestroy unregisters it.
        receiverContext = context.applicationContext
        val client = SmsRetriever.getClient(context)
        // A null sender lets a message from any number trigger the consent prompt.
        client.startSmsUserConsent(null)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with a LifecycleOwner has to happen before it reaches STARTED, which
        // onCreate satisfies.
        consentLauncher = registry.register(
            "key",
            owner,
            ActivityResultContracts.StartActivityForResult(),
            { onActivityResult(it) }
        )
        smsVerificationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                    if (smsRetrieverStatus?.statusCode == CommonStatusCodes.SUCCESS) {
                        val consentIntent =
                            extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) as Intent
                        try {
                            consentLauncher?.launch(consentIntent)
                        } catch (e: Exception) {
                            Timber.e("SentryLog: SmsListener.smsVerificationReceiver", e)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        receiverContext?.unregisterReceiver(smsVerificationReceiver)
        receiverContext = null
    }

    /**
     * Declined consent or a result without the message extra ends here, leaving the callback
     * uncalled.
     */
    private fun onActivityResult(activityResult: ActivityResult?) {
        if (activityResult?.resultCode == Activity.RESULT_OK) {
            val message = activityResult?.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            message?.let {
                smsCallback(it)
            }
        }
    }
}
