/*
 * Fills a RecyclerView with settings rows, each a label paired with a drawable resource id.
 * Binding gives each row one of three looks: the logout row (found by its icon id) in the failure
 * colour with no trailing controls; the app PIN-code row (found by its localized label) with a
 * switch showing whether a PIN exists; and every other row in the primary colour with an end icon.
 * The badge manager then decides from the label whether to show a badge, and clicks go to helper
 * listener classes.
 */
package profile.settings;

import colors.ColorResolver;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.observers2.ClickDispatcher;

import im.crisp.client.internal.listener.ClickHandler;

import io.nordadex.stadroid.data.AppProtection;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.ui4.NewBadgeManager;

import kotlin.jvm.functions.Function1;

public final class ProfileSettingsAdapter extends RecyclerView.Adapter {
    /**
     * In each pair the label comes first and the icon drawable id second, and that id is also how
     * the logout row is recognised.
     */
    public final List<Pair<String, Integer>> items;
    public final NewBadgeManager badgeUpdater;
    public final Function1<Pair<String, Integer>, ?> onItemClick;

    public ProfileSettingsAdapter(List<Pair<String, Integer>> items, NewBadgeManager badgeUpdater, Function1<? super Pair<String, Integer>, ?> onItemClick) {
        this.items = items;
        this.badgeUpdater = badgeUpdater;
        // The wildcard callback type is cast to a concrete one only so it fits the field; the cast
        // keeps the same object.
        this.onItemClick = (Function1<Pair<String, Integer>, ?>) onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_setting, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …e_setting, parent, false)");
        final SettingViewHolder settingViewHolder = new SettingViewHolder(inflate);
        View view = settingViewHolder.itemView;
        // The row listener is attached once when the holder is created, not on each bind, so it
        // gets the adapter and holder rather than a fixed item.
        view.setOnClickListener(new ClickHandler(this, settingViewHolder, 12));
        return settingViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder viewHolder = (SettingViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Pair<String, Integer> setting = items.get(position);
        Intrinsics.checkNotNullParameter(setting, "item");
        View view = viewHolder.itemView;
        ((TextView) view.findViewById(R.id.text)).setText(setting.getFirst());
        // Matched by icon id, so any row using the logout drawable gets this styling whatever its
        // label says.
        if (setting.getSecond().intValue() == R.drawable.ic_logout) {
            ((TextView) view.findViewById(R.id.text)).setTextColor(ColorResolver.resolveColor(view.getResources(), R.color.text_fail));
            ((AppCompatImageView) view.findViewById(R.id.icon)).setImageTintList(ColorStateList.valueOf(ColorResolver.resolveColor(view.getResources(), R.color.text_fail)));
            AppCompatImageView end_icon = (AppCompatImageView) view.findViewById(R.id.end_icon);
            Intrinsics.checkNotNullExpressionValue(end_icon, "end_icon");
            // The logout row shows no end icon.
            end_icon.setVisibility(View.GONE);
            ((SwitchMaterial) view.findViewById(R.id.switch_value)).setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(setting.getFirst(), view.getContext().getString(R.string.pincode_for_app))) {
            ((TextView) view.findViewById(R.id.text)).setTextColor(ColorResolver.resolveColor(view.getResources(), R.color.text_primary));
            ((AppCompatImageView) view.findViewById(R.id.icon)).setImageTintList(ColorStateList.valueOf(ColorResolver.resolveColor(view.getResources(), R.color.text_primary)));
            // Read again on every bind, so rebinding the row refreshes the switch after the PIN is
            // set or cleared.
            boolean isPinCodeExists = AppProtection.INSTANCE.isPinCodeExists();
            ((SwitchMaterial) view.findViewById(R.id.switch_value)).setChecked(isPinCodeExists);
            AppCompatImageView end_icon2 = (AppCompatImageView) view.findViewById(R.id.end_icon);
            Intrinsics.checkNotNullExpressionValue(end_icon2, "end_icon");
            end_icon2.setVisibility(View.GONE);
            SwitchMaterial switch_value = (SwitchMaterial) view.findViewById(R.id.switch_value);
            Intrinsics.checkNotNullExpressionValue(switch_value, "switch_value");
            switch_value.setVisibility(View.VISIBLE);
            ((SwitchMaterial) view.findViewById(R.id.switch_value)).setOnClickListener(new ClickDispatcher(this, setting, 5));
        } else {
            ((TextView) view.findViewById(R.id.text)).setTextColor(ColorResolver.resolveColor(view.getResources(), R.color.text_primary));
            ((AppCompatImageView) view.findViewById(R.id.icon)).setImageTintList(ColorStateList.valueOf(ColorResolver.resolveColor(view.getResources(), R.color.text_primary)));
            AppCompatImageView end_icon3 = (AppCompatImageView) view.findViewById(R.id.end_icon);
            Intrinsics.checkNotNullExpressionValue(end_icon3, "end_icon");
            end_icon3.setVisibility(View.VISIBLE);
            SwitchMaterial switch_value2 = (SwitchMaterial) view.findViewById(R.id.switch_value);
            Intrinsics.checkNotNullExpressionValue(switch_value2, "switch_value");
            switch_value2.setVisibility(View.GONE);
        }
        ((AppCompatImageView) view.findViewById(R.id.icon)).setImageResource(setting.getSecond().intValue());
        NewBadgeManager newBadgeManager = this.badgeUpdater;
        TextView badge = (TextView) view.findViewById(R.id.badge);
        Intrinsics.checkNotNullExpressionValue(badge, "badge");
        // Whether a badge appears is decided from the label text alone, with no other field of the
        // item.
        newBadgeManager.showNewBadge(badge, setting.getFirst());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class SettingViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_VIEW_TYPE = 0;

        public SettingViewHolder(View view) {
            super(view);
        }
    }
}
