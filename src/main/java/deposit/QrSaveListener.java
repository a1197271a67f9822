/*
 * Dialog click handler that composes an image of a deposit QR code and saves it to the device. On
 * a white canvas it draws a centred title and the QR bitmap. Below them come two label/value rows:
 * the network, then either the shortened address or the tag. A footer of two tinted logos sits
 * side by side at the bottom. The file name is built from the view model's symbol, the selected
 * network's chain and whether an address or a tag was shown, and a snackbar reports the result.
 * Nothing is drawn or saved when the QR, symbol or network is null, or when address and tag are
 * both null.
 */
package deposit;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;


import app.ui3.CoinUtilsKt;
import dimens.DimensionsKt;
import app.widget.SnackbarHelper;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class QrSaveListener implements DialogInterface.OnClickListener {
    public final String address;
    public final String dialogTitle;
    public final DepositFragment fragment;
    public final String networkName;
    public final Bitmap qrBitmap;
    public final String symbol;
    public final String tag;

    public QrSaveListener(DepositFragment fragment, Bitmap qrBitmap, String dialogTitle, String symbol, String networkName, String address, String tag) {
        this.fragment = fragment;
        this.qrBitmap = qrBitmap;
        this.dialogTitle = dialogTitle;
        this.symbol = symbol;
        this.networkName = networkName;
        this.address = address;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DepositFragment depositFragment = this.fragment;
        Bitmap qr = this.qrBitmap;
        String title = this.dialogTitle;
        String currencySymbol = this.symbol;
        String network = this.networkName;
        String depositAddress = this.address;
        String depositTag = this.tag;
        int defaultCode = DepositFragment.DEFAULT_CODE;
        // An empty address counts as absent, so the tag is shown instead and the file name ends in
        // "tag".
        boolean hasAddress = depositAddress != null && depositAddress.length() != 0;
        Bitmap shareBitmap;
        if (qr != null && currencySymbol != null && network != null && (depositAddress != null || depositTag != null)) {
            String networkLabel = depositFragment.getString(R.string.network) + ": ";
            // The second row's label follows hasAddress, matching the value chosen below.
            String valueLabel = depositFragment.getString(hasAddress ? R.string.address : R.string.tag) + ": ";
            // Shows the shortened address, or the tag when there is no address
            String value;
            if (hasAddress) {
                value = CoinUtilsKt.shortenText(depositAddress);
                if (value == null) {
                    value = "";
                }
            } else if (depositTag == null) {
                value = "";
            } else {
                value = depositTag;
            }
            Context context = depositFragment.requireContext();
            Drawable typographyLogo = ContextCompat.getDrawable(context, R.drawable.typography_logo);
            if (typographyLogo != null) {
                typographyLogo.setTint(ContextCompat.getColor(depositFragment.requireContext(), R.color.white_8));
            } else {
                typographyLogo = null;
            }
            // checkNotNull throws if either logo drawable fails to load, so the click aborts
            // before any image is built or saved.
            Intrinsics.checkNotNull(typographyLogo);
            Drawable brandingLogo = ContextCompat.getDrawable(depositFragment.requireContext(), R.drawable.branding_logo);
            Bitmap brandingBitmap;
            if (brandingLogo != null) {
                brandingLogo.setTint(ContextCompat.getColor(depositFragment.requireContext(), R.color.white_8));
                brandingBitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap(brandingLogo, DimensionsKt.dpToPx(depositFragment, 16), DimensionsKt.dpToPx(depositFragment, 16), null);
            } else {
                brandingBitmap = null;
            }
            Intrinsics.checkNotNull(brandingBitmap);
            int logoGap = DimensionsKt.dpToPx(depositFragment, 8);
            Bitmap typographyBitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap(typographyLogo, DimensionsKt.dpToPx(depositFragment, 64), DimensionsKt.dpToPx(depositFragment, 16), null);
            int typographyWidth = typographyBitmap.getWidth();
            // The footer is as wide as the wordmark, the mark and the gap together, and as tall as
            // the 16dp height both logos were rasterised at.
            Bitmap logoBitmap = Bitmap.createBitmap(brandingBitmap.getWidth() + typographyWidth + logoGap, DimensionsKt.dpToPx(depositFragment, 16), Bitmap.Config.ARGB_8888);
            Canvas logoCanvas = new Canvas(logoBitmap);
            // The wordmark goes at the left edge and the mark to its right after the gap.
            logoCanvas.drawBitmap(typographyBitmap, 0.0f, 0.0f, (Paint) null);
            logoCanvas.drawBitmap(brandingBitmap, (float) (typographyBitmap.getWidth() + logoGap), 0.0f, (Paint) null);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG; labelPaint copies this paint and changes only its
            // colour.
            TextPaint textPaint = new TextPaint(1);
            textPaint.density = depositFragment.getResources().getDisplayMetrics().density;
            textPaint.setTypeface(ResourcesCompat.getFont(depositFragment.requireContext(), R.font.sans_main_med));
            textPaint.setTextSize(DimensionsKt.dpToPx(depositFragment, 14));
            textPaint.setColor(ContextCompat.getColor(depositFragment.requireContext(), R.color.gray));
            TextPaint labelPaint = new TextPaint(textPaint);
            labelPaint.setColor(ContextCompat.getColor(depositFragment.requireContext(), R.color.gray_2));
            float titleWidth = textPaint.measureText(title);
            // The value widths are measured with labelPaint but drawn with textPaint; the two
            // differ only in colour, so the widths are the same.
            float networkWidth = labelPaint.measureText(network);
            float valueWidth = labelPaint.measureText(value);
            float networkLabelWidth = labelPaint.measureText(networkLabel);
            float valueLabelWidth = labelPaint.measureText(valueLabel);
            float padding = (float) DimensionsKt.dpToPx(depositFragment, 8);
            // Each text row is one font height plus the padding; for example ascent -15, descent 4
            // and padding 16 give a 35 px row.
            float lineHeight = (textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent) + padding;
            // Output is 50 px wider than the QR code; a 500 px QR gives width 550 and centre 275.
            int outputWidth = qr.getWidth() + 50;
            float textBlockHeight = 3 * lineHeight;
            // The height stacks the title row, the QR, two text rows, the footer and a final
            // padding; the three line heights cover the title and both rows.
            shareBitmap = Bitmap.createBitmap(outputWidth, (int) (qr.getHeight() + textBlockHeight + logoBitmap.getHeight() + padding), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareBitmap);
            // -1 is opaque white as an ARGB int, filling the otherwise transparent bitmap.
            canvas.drawColor(-1);
            int centerX = outputWidth / 2;
            float halfLine = lineHeight / 2.0f;
            // drawText positions by baseline, so each baseline sits half a row into its row.
            canvas.drawText(title, centerX - titleWidth / 2.0f, halfLine, textPaint);
            // Integer division centres the QR; an odd width difference rounds its left edge down.
            canvas.drawBitmap(qr, (float) (centerX - qr.getWidth() / 2), lineHeight, (Paint) null);
            // Labels pass 0 as the preceding width to calculateHorizontalPadding, and each value
            // passes its own label's width.
            canvas.drawText(networkLabel, DepositFragment.calculateHorizontalPadding(depositFragment, outputWidth, padding, networkLabelWidth, 0.0f), qr.getHeight() + lineHeight + halfLine, labelPaint);
            canvas.drawText(network, DepositFragment.calculateHorizontalPadding(depositFragment, outputWidth, padding, networkWidth, networkLabelWidth), qr.getHeight() + lineHeight + halfLine, textPaint);
            float valueLabelX = DepositFragment.calculateHorizontalPadding(depositFragment, outputWidth, padding, valueLabelWidth, 0.0f);
            float twoLines = lineHeight * 2.0f;
            canvas.drawText(valueLabel, valueLabelX, qr.getHeight() + twoLines + halfLine, labelPaint);
            canvas.drawText(value, DepositFragment.calculateHorizontalPadding(depositFragment, outputWidth, padding, valueWidth, valueLabelWidth), twoLines + qr.getHeight() + halfLine, textPaint);
            // The footer starts right below the second text row, at three line heights plus the QR
            // height.
            canvas.drawBitmap(logoBitmap, (float) (centerX - logoBitmap.getWidth() / 2), textBlockHeight + qr.getHeight(), (Paint) null);
        } else {
            shareBitmap = null;
        }
        if (shareBitmap != null) {
            // The name uses the view model's symbol, not the symbol field, e.g. "SYM (CHAIN)
            // address.jpg"; a null selected network appends "null" for the chain.
            StringBuilder fileName = new StringBuilder();
            fileName.append(depositFragment.getViewModel().cryptocurrencySymbol);
            fileName.append(" (");
            CryptocurrencyNetwork value = depositFragment.getViewModel().selectedNetwork.getValue();
            fileName.append(value != null ? value.getChain() : null);
            fileName.append(") ");
            fileName.append(hasAddress ? "address" : "tag");
            fileName.append(".jpg");
            Context requireContext = depositFragment.requireContext();
            // A null result from saveImage is reported as failure, and any non-null result as
            // success.
            if (app.ext.ImageSaverKt.saveImage(requireContext, shareBitmap, fileName.toString()) != null) {
                View requireView = depositFragment.requireView();
                SnackbarHelper.showInfo(requireView, depositFragment.getString(R.string.saved_successfully));
            } else {
                View requireView = depositFragment.requireView();
                SnackbarHelper.showError(requireView, depositFragment.getString(R.string.failed_to_save));
            }
        }
    }
}
