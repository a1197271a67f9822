/*
 * Caches the image view and the description view of one onboarding row, so binding does not search
 * the layout each time.
 */
package onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final TextView description;
    public final ImageView image;


    public OnboardingViewHolder(View view) {
        super(view);
        this.view = view;

        // Each lookup is checked right away, so a layout missing either id fails when the holder
        // is created, not when it is bound.
        View findViewById = view.findViewById(R.id.alphaRealityOnboardingImage);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.a\u2026haRealityOnboardingImage)");
        this.image = (ImageView) findViewById;

        View findViewById2 = view.findViewById(R.id.alphaRealityOnboardingDescription);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.a\u2026ityOnboardingDescription)");
        this.description = (TextView) findViewById2;
    }

}
