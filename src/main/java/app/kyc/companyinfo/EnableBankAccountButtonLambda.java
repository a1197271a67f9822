package app.kyc.companyinfo;

import io.nordadex.stadroid.kyc.legalentitie.CompanyBankAccountStep;

import app.databinding.LegalKycBinding3;

import aw.k_2;

import py.b0_2;

import zv.l_2;

/**
 * Callback that takes one String and enables the submit button.
 */
public final class EnableBankAccountButtonLambda extends k_2 implements l_2 {
    public final CompanyBankAccountStep this$0;

    public EnableBankAccountButtonLambda(CompanyBankAccountStep companyBankAccountStep) {
        super(1);
        this.this$0 = companyBankAccountStep;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((String) obj);
        return nv.m_2.a;
    }

    /**
     * The string's content is ignored. Any value, including an empty one, enables the button.
     */
    public final void invoke(String str) {
        b0_2.h(str, "it");
        LegalKycBinding3 legalKycBinding = this.this$0.viewBinding;
        if (legalKycBinding == null) {
            b0_2.u("viewBinding");
            legalKycBinding = null;
        }
        legalKycBinding.submitButton.setEnabled(true);
    }
}
