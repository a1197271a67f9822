/*
 * Wraps a Kotlin one-argument function that, whatever string it receives, turns on the submit
 * button in the owning CompanyBankAccountStep's view binding.
 */
package app.kyc.companyinfo;

import io.nordadex.stadroid.kyc.legalentitie.CompanyBankAccountStep;

import app.databinding.LegalKycBinding3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EnableBankAccountButtonLambda extends Lambda implements Function1 {
    public final CompanyBankAccountStep this$0;

    public EnableBankAccountButtonLambda(CompanyBankAccountStep companyBankAccountStep) {
        super(1);
        this.this$0 = companyBankAccountStep;
    }

    @Override
    public final Object invoke(Object obj) {
        // The generic entry casts its argument to String, so a non-string argument throws
        // ClassCastException; after the call it returns Unit.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        LegalKycBinding3 legalKycBinding = this.this$0.viewBinding;
        if (legalKycBinding == null) {
            // This always throws, so the binding must be set before the function is called.
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            legalKycBinding = null;
        }
        legalKycBinding.submitButton.setEnabled(true);
    }
}
