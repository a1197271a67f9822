/*
 * Adapts a list of Banner items to an image slider: each slide inflates the same layout through
 * data binding, shows one banner and gets a click listener for its image. getCount and
 * onBindViewHolder both read the public banners list, so that list decides how many slides exist
 * and what each one shows.
 */
package app.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import io.nordadex.stadroid.dashboard.data.model.Banner;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BannerBinding;

import app.click2.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BannerSliderAdapter extends SliderViewAdapter {

    public List<Banner> banners = new ArrayList<>();
    public Function1<? super Banner, Unit> onBannerClick;

    /**
     * The context argument is ignored; inflation takes its context from the parent view instead.
     */
    public BannerSliderAdapter(Context context) {}

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.image_slider_layout_item, parent, false);
        // Throws a NullPointerException if inflate returns no binding, so the failure surfaces
        // here rather than at the cast below.
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
        // The layout's generated binding must be a BannerBinding, otherwise this cast throws
        // ClassCastException.
        BannerBinding itemBinding = (BannerBinding) binding;
        return new BannerViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, int position) {
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        final Banner banner = banners.get(position);
        // A null entry leaves the recycled holder as it was, including any banner and listener
        // from an earlier bind.
        if(banner != null) {
            holder.binding.setBanner(banner);
            // Applies the binding at once so the slide shows this banner before it is drawn, not
            // on the next frame.
            holder.binding.executePendingBindings();

            // ClickHandler receives the adapter, the banner and the number 4, and replaces any
            // listener from an earlier bind.
            holder.binding.bannerImage.setOnClickListener(new ClickHandler(this, banner, 4));
        }
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /**
     * Keeps the BannerBinding so each bind can reach the banner variable and the bannerImage view
     * without looking them up again.
     */
    final public class BannerViewHolder extends SliderViewAdapter.ViewHolder {

        public final BannerBinding binding;

        public BannerViewHolder(BannerBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}
