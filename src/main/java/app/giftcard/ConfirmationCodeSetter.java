/*
 * Strips a fixed 16-character prefix from an incoming code and writes what remains into the
 * confirmation code field of the redeem gift card screen.
 */
package app.giftcard;

import android.widget.TextView;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import app.databinding.RedeemGiftCardBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final public class ConfirmationCodeSetter extends Lambda<Unit> implements Function1<String, Unit> {

    final public RedeemGiftCardFragment fragment;

    public ConfirmationCodeSetter(RedeemGiftCardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String code) {
        String confirmationCode = null;
        // Null input leaves confirmationCode null, so the field is set to null text.
        if (code != null) {
            // Keeps everything from index 16 on; for example, a 22-character input leaves its last
            // 6 characters. Input shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            confirmationCode = code.substring(16);
            Intrinsics.checkNotNullExpressionValue(confirmationCode, "this as java.lang.String).substring(startIndex)");
        }
        RedeemGiftCardBinding viewDataBinding = fragment.getViewDataBinding();
        // Calling this before the fragment's binding exists throws
        // UninitializedPropertyAccessException; the throw null after it is never reached.
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        // The result is used without a null check, so the divider view must contain a
        // confirmation_code TextInputLayout.
        TextInputLayout textInput = viewDataBinding.divider.findViewById(R.id.confirmation_code);
        TextView textView = textInput.getEditText();
        // A TextInputLayout with no EditText child is left unchanged.
        if (textView != null) {
            textView.setText(confirmationCode);
        }
        return Unit.INSTANCE;
    }

}
