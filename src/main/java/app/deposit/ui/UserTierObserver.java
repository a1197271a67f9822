/*
 * Observes the user ApiResult on the online deposit screen. On success it stores the tier name in
 * a shared ObjectRef and reveals one of two limit notices in the view. Tiers matched in
 * AppUrls.vipLevels get the max-amount error text with a clickable link. All other tiers get the
 * 24-hour limit block, whose button opens more info. Results other than success change nothing.
 */
package app.deposit.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;

import com.exbito.app.R;
import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import java.util.Arrays;

import app.di3.AppUrls;
import app.listeners.ClickHandler;
import app.ui3.DescriptionFormatter;

import kotlin.jvm.internal.Ref.ObjectRef;

import text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

// Shows the matching deposit limit error for the user's tier
public final class UserTierObserver implements androidx.lifecycle.Observer {
    /**
     * Shared with the code that created the observer so it can read the latest tier name. It is an
     * untyped ObjectRef, so the value is stored as whatever getTierName returns.
     */
    public final ObjectRef userTier;

    public final View view;

    public final OnlineDepositFiatFragment fragment;

    public UserTierObserver(ObjectRef userTier, View view, OnlineDepositFiatFragment onlineDepositFiatFragment) {
        this.userTier = userTier;
        this.view = view;
        this.fragment = onlineDepositFiatFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ObjectRef userTierRef = this.userTier;
        View view = this.view;
        OnlineDepositFiatFragment fragment = this.fragment;
        ApiResult apiResult = (ApiResult) obj;
        int defaultValue = OnlineDepositFiatFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(userTierRef, "$userTier");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (apiResult instanceof ApiResult.Success) {
            Object tierName = ((User) ((ApiResult.Success) apiResult).getResponse()).getTierName();
            userTierRef.element = tierName;
            // StringUtils.contains decides the match against vipLevels. A match returns early
            // after filling the text, so the 24-hour block is not touched.
            if (StringUtils.contains(AppUrls.vipLevels, (String) tierName)) {
                MaterialTextView materialTextView = view.findViewById(R.id.deposit_max_amount_error);
                Intrinsics.checkNotNullExpressionValue(materialTextView, "");
                materialTextView.setVisibility(View.VISIBLE);
                // LinkMovementMethod makes the link span set below respond to taps.
                materialTextView.setMovementMethod(LinkMovementMethod.getInstance());

                // The limit text comes from user settings and falls back to a string resource when
                // it is unset.
                String string = fragment.getSharedViewModel().userSettings.getMaxFiatDeposit();
                if (string == null) {
                    string = fragment.getString(R.string.max_fiat_deposit_default_value);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.max_fiat_deposit_default_value)");
                }
                String string2 = fragment.getString(R.string.error_fiat_deposit_max_amount);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_fiat_deposit_max_amount)");
                // The limit is the only format argument for the error template. The result is
                // parsed as HTML and wrapped in a SpannableString so setLinkSpan can attach a
                // SpanClickListener.
                String format = String.format(string2, Arrays.copyOf(new Object[]{string}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                Spanned fromHtml = DescriptionFormatter.fromHtml(format);
                SpannableString spannableString = new SpannableString(fromHtml);
                DescriptionFormatter.setLinkSpan(spannableString, new SpanClickListener(fragment));
                materialTextView.setText(spannableString);
                return;
            }
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.deposit_24h_max_deposit_error);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "view.deposit_24h_max_deposit_error");
            linearLayout.setVisibility(View.VISIBLE);
            MaterialButton materialButton = view.findViewById(R.id.more_info_24h_max_deposit);
            // The more-info button is handled by ClickHandler with kind 27.
            materialButton.setOnClickListener(new ClickHandler(fragment, 27));
        }
    }
}
