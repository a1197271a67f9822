/*
 * Routes callbacks from many listener interfaces to one target object, casting the target to
 * whatever type each callback expects. Only onActivityResult and invoke read kind; every other
 * override assumes one fixed target type. If a callback fires on a forwarder whose target has a
 * different type, it throws ClassCastException at the cast. One instance can therefore serve
 * several interfaces only when its target type matches each callback that actually fires.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.ui4.CaptchaVerifier
import c0.k_2
import com.exbito.app.R
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import io.nordadex.stadroid.onlinechat.presentation.OnlineChatFragment
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import app.ui.callbacks.x_2
import xo.i1_2
import xo.j2_2
import xo.o2_2

/**
 * Forwards callbacks of several listener types to [target]; [kind] selects the behaviour
 * where one callback serves more than one kind of target.
 */
class CallbackForwarder(
    val target: Any,
    val kind: Int
) :
    m0.b_2.c_2,
    androidx.camera.core.h_2.h_3.b_2,
    bg.g_2.b_2,
    ld.n_2.a_2,
    ActivityResultCallback<Any?>,
    xo.j1_2,
    io.sentry.util.c_2.a_2,
    io.sentry.util.c_2.b_2,
    hf.d_2,
    FragmentResultListener
{

    // These values are checked only in onActivityResult and invoke, and any other value falls to
    // the else branch there.
    private object Kinds {
        const val PlayerErrorChanged = 3
        const val TrackSelectionParametersChanged = 4
        const val CameraResult = 6
    }

    override fun a(e1: Exception) {
        (target as CaptchaVerifier.CaptchaListener).onError((e1))
    }

    // The argument's method runs before the debug log line, so the message is written only if that
    // call returns normally.
    override fun accept(any: Any?) {
        val sender = target as io.sentry.transport.b_2.b_3
        (any as io.sentry.hints.c_2).a()
        sender.`this$0`.f.logger.a(j2_2.DEBUG, "Disk flush envelope fired")
    }

    override fun onFragmentResult(s: String, bundle: Bundle) {
        (target as OnlineDepositFiatFragment).apply {
            // Results under any other request key are ignored.
            if (s == "result_listener_request_key") {
                // The bundle must hold a BankCard under this key, otherwise the cast throws.
                val bankCard = bundle.getSerializable("bank_card_account") as BankCard
                fiatSharedViewModel.bankCard = bankCard
            }
        }
    }

    override fun c(i1: i1_2) {
        val closeGuard = target as o2_2
        // The check and the call happen while holding i1.n, so i1.a() runs only if i1.b is this
        // same target by identity at that moment.
        synchronized(i1.n) {
            if (i1.b === closeGuard) {
                i1.a()
            }
        }
    }

    override fun onActivityResult(any: Any?) {
        when (kind) {
            Kinds.CameraResult -> {
                val activityResult = any as ActivityResult
                val cameraActivity = target as CameraActivity

                // Any result code other than RESULT_OK, including a cancel, takes the else branch
                // and finishes the activity.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    cameraActivity.e.e(
                        cameraActivity, cameraActivity.config,
                        CameraActivity.a(cameraActivity)
                    )
                } else {
                    // The list stays empty, yet it is returned with RESULT_OK, so the caller sees
                    // success with zero images.
                    val files = ArrayList<Parcelable>()
                    val intent = Intent()
                    intent.putParcelableArrayListExtra("ImagePickerImages", files)
                    cameraActivity.setResult(Activity.RESULT_OK, intent)
                    cameraActivity.finish()
                }
            }
            else -> {
                // The argument is cast to Boolean: true starts the download, and false passes the
                // view and R.string.permission_denied to k_2.e.
                val ob = target as OnlineChatFragment
                if (any as Boolean)
                    ob.startDownload()
                else {
                    val view = ob.requireView()
                    k_2.e(view, "requireView()", R.string.permission_denied, view)
                }
            }
        }

    }

    override fun h(k: m0.b_2.a_2): Any {
        val pipeline = target as x_2
        // k is stored while holding pipeline.h, and returning from inside synchronized still
        // releases the lock.
        synchronized(pipeline.h) {
            pipeline.k = k
            return "CaptureProcessorPipeline-close"
        }
    }

    override fun invoke(any: Any?) {
        when (kind) {
            Kinds.PlayerErrorChanged -> {
                val info = target as ob.f0_2
                (any as com.google.android.exoplayer2.x_2.c_2).onPlayerErrorChanged(info.f)
            }
            // Any other kind casts the argument to pb.b_2 and calls l0().
            Kinds.TrackSelectionParametersChanged -> {
                val parameters = target as id.p_2
                (any as com.google.android.exoplayer2.x_2.c_2).onTrackSelectionParametersChanged(parameters)
            }
            else -> (any as pb.b_2).l0()
        }
    }

}
