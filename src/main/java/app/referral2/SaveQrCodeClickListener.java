/*
 * Dialog button handler that saves the captured QR code bitmap through the image saver and then
 * shows a success snackbar on the referral fragment's view.
 */
package app.referral2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.widget.SnackbarHelper;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveQrCodeClickListener implements DialogInterface.OnClickListener {

    public final Bitmap qrBitmap;

    public final ReferralFragment fragment;

    public SaveQrCodeClickListener(Bitmap qrBitmap, ReferralFragment fragment) {
        this.qrBitmap = qrBitmap;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bitmap qrBitmap = this.qrBitmap;
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // With no bitmap the click does nothing and no message appears. requireContext and
        // requireView throw if the fragment is detached or has no view.
        if (qrBitmap != null) {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            app.ext.ImageSaverKt.saveImage(context, qrBitmap, null);
            View view = fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(view, "requireView()");
            // The success message follows directly after saveImage returns, since no result from
            // it is read.
            SnackbarHelper.showSuccess(view, R.string.saved_successfully);
        }
    }
}
