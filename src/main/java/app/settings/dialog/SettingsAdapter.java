/*
 * Binds a settings list in which each row shows a title, an icon and a badge from the badge
 * manager, and the first two rows also show a current value. Row 0 shows the name of the device
 * locale's language and row 1 the name of the selected theme; other rows get no value. Each
 * holder's click handler is set once, when the holder is created, through ClickDispatcher, which
 * receives the adapter and the holder.
 */
package app.settings.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import app.observers2.ClickDispatcher;

import app.banking.ui.StringUtilsKt;

import app.ui4.NewBadgeManager;
import app.ui4.ThemeManager;

import app.util.FragmentExtensions;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {
    public final NewBadgeManager badgeBinder;
    /**
     * Each pair is a row title and a drawable resource id, and the list size sets the row count.
     */
    public final List<Pair<String, Integer>> items;
    public final Function1<Integer, Unit> onItemClick;

    public final class SettingsViewHolder extends RecyclerView.ViewHolder {
        public SettingsViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_settings, viewGroup, false);
        SettingsViewHolder settingsViewHolder = new SettingsViewHolder(rowView);
        // Set here rather than in onBindViewHolder, so a recycled holder keeps a single listener.
        settingsViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, settingsViewHolder, 4));
        return settingsViewHolder;
    }

    @Override
    public void onBindViewHolder(SettingsViewHolder settingsViewHolder, int position) {
        // Stays null for rows after 1, and setText(null) then clears any value left on a recycled
        // holder.
        String valueText = null;
        if (position != 0) {
            if (position == 1) {
                Context context = settingsViewHolder.itemView.getContext();
                // A new ThemeManager is built on each bind of row 1. A missing name map, or a
                // selected theme with no name, leaves the value null.
                ThemeManager themeManager = new ThemeManager(context);
                HashMap<Integer, String> themeNames = themeManager.getThemeNames();
                if (themeNames != null) {
                    valueText = themeNames.get(themeManager.getSelectedTheme());
                }
            }
        } else {
            // The context locale's language code is turned into a display name; a null locale or
            // language leaves the value empty.
            Locale locale = FragmentExtensions.getLocale(settingsViewHolder.itemView.getContext());
            if (locale != null) {
                String language = locale.getLanguage();
                if (language != null) {
                    valueText = StringUtilsKt.getLocaleName(language);
                }
            }
        }
        Pair<String, Integer> item = this.items.get(position);
        View view = settingsViewHolder.itemView;
        ((TextView) view.findViewById(R.id.text)).setText(item.getFirst());
        ((AppCompatImageView) view.findViewById(R.id.icon)).setImageResource(item.getSecond().intValue());
        ((TextView) view.findViewById(R.id.value)).setText(valueText);
        this.badgeBinder.showNewBadge((TextView) view.findViewById(R.id.badge), item.getFirst());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @SuppressWarnings("unchecked")
    public SettingsAdapter(List<Pair<String, Integer>> list, NewBadgeManager newBadgeManager, Function1<? super Integer, Unit> function1) {
        this.items = list;
        this.badgeBinder = newBadgeManager;
        this.onItemClick = (Function1<Integer, Unit>) function1;
    }
}
