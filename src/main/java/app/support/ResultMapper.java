/*
 * Serves two shared mappers chosen by kind. Kind 0 reads a value from a SupportDatabase, and any
 * other kind turns a referral API result into LiveData holding the total referral count as text.
 */
package app.support;

import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.Referral;
import io.nordadex.stadroid.profile.data.model.ReferralTransaction;

import androidx.arch.core.util.Function;
import sqlite.SupportDatabase;

public final class ResultMapper implements Function {
    public static final ResultMapper DATABASE_CONVERTER = new ResultMapper(0);
    public static final ResultMapper REFERRAL_TOTAL_MAPPER = new ResultMapper(1);

    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                return ((SupportDatabase) input).readValue();
            default:
                ApiResult result = (ApiResult) input;
                // Starts as "0" so that a failed result, a missing referral or a missing last
                // transaction all show 0 instead of null.
                String total = "0";
                ApiResult.Success success = null;
                if (result instanceof ApiResult.Success) {
                    success = (ApiResult.Success) result;
                }
                if (success != null) {
                    Referral referral = (Referral) success.getResponse();
                    if (referral != null) {
                        ReferralTransaction lastReferralTransaction = referral.getLastReferralTransaction();
                        if (lastReferralTransaction != null) {
                            long totalCount = lastReferralTransaction.getTotalReferrals();
                            // Negative counts are clamped to zero, so -3 becomes "0" while 12
                            // becomes "12".
                            if (totalCount < 0) {
                                totalCount = 0;
                            }
                            Long value = totalCount;
                            String stringValue = value.toString();
                            total = stringValue != null ? stringValue : total;
                        }
                    }
                }
                // A new LiveData is built on every call; no existing one is updated.
                return new MutableLiveData<>(total);
        }
    }
}
