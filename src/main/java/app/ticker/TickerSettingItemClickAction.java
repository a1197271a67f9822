package app.ticker;

import app.util.FragmentExtensions;

import aw.k_2;

import com.exbito.app.R;

import h2.a_2;

import io.nordadex.stadroid.more.ticker.TickerSettingFragment;

import nv.h_2;
import nv.m_2;

import py.b0_2;

import zv.l_2;

/**
 * Row click handler for the ticker settings list. It picks a destination by comparing the row's
 * first component with localized strings, so the row labels must come from these same resources.
 */
public final class TickerSettingItemClickAction extends k_2 implements l_2 {
    public final TickerSettingFragment fragment;

    public TickerSettingItemClickAction(TickerSettingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        h_2 it = (h_2) o;
        b0_2.h(it, "it");
        String component1 = (String) it.c();
        // Rows that match neither label do nothing and still return m_2.a.
        if (b0_2.b(component1, fragment.getString(R.string.floating_window))) {
            FragmentExtensions.findNavController(fragment).r(
                    new a_2(R.id.action_tickerSettingFragment_to_floatingWindowFragment));
        } else if (b0_2.b(component1, fragment.getString(R.string.ticker_widget))) {
            FragmentExtensions.findNavController(fragment).r(new TickerWidgetNavAction(true));
        }
        return m_2.a;
    }
}
