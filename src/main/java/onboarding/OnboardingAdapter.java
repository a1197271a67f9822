/*
 * Supplies onboarding slides to a RecyclerView; each slide shows an image loaded by Glide and a
 * description from an AlphaRealityOnboardingModel. The item count and order follow the list passed
 * in.
 */
package onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.data.model.AlphaRealityOnboardingModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class OnboardingAdapter extends RecyclerView.Adapter<OnboardingViewHolder> {
    /**
     * The list is held by reference; later changes to it appear only after the adapter is
     * notified.
     */
    public final List<AlphaRealityOnboardingModel> items;

    public OnboardingAdapter(List<AlphaRealityOnboardingModel> items) {
        this.items = items;
    }

    @Override
    public OnboardingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.alpha_reality_video_onboarding_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026ding_item, parent, false)");
        return new OnboardingViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(OnboardingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // checkNotNullParameter throws if the list holds a null at this position.
        AlphaRealityOnboardingModel model = this.items.get(position);
        Intrinsics.checkNotNullParameter(model, "model");
        // Glide is bound to the row view's context and sets the image into the holder's image view
        // when the load completes.
        Glide.with(holder.view.getContext()).load(model.getImage()).into(holder.image);
        holder.description.setText(model.getDescription());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
