package more;

import aw.k_2;

import com.exbito.app.R;

import io.nordadex.stadroid.more.MoreFragment;

import nv.h_2;
import nv.m_2;

import py.b0_2;

import zv.l_2;

/**
 * Rows are matched by their title text against localized strings, so a title must exactly equal
 * its resource string. A title that matches nothing does nothing.
 */
public final class MoreItemNavigator extends k_2 implements l_2 {
    public final MoreFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        h_2 item = (h_2) obj;
        b0_2.h(item, "item");
        String title = (String) item.c();
        if(b0_2.b(title, fragment.getString(R.string.pnl_management))) {
            a5.a_2.I(fragment).r(new h2.a_2(R.id.action_more_fragment_to_telreNexFragment));
        } else if(b0_2.b(title, fragment.getString(R.string.security))){
            a5.a_2.I(fragment).r(new h2.a_2(R.id.action_more_fragment_to_securityFragment));
        } else if(b0_2.b(title, fragment.getString(R.string.support))) {
            a5.a_2.I(fragment).r(new h2.a_2(R.id.action_more_fragment_to_supportFragment));
        }
        else if(b0_2.b(title, fragment.getString(R.string.widgets))) {
            a5.a_2.I(fragment).r(new h2.a_2(R.id.action_more_fragment_to_tickerSettingFragment));
        }
        else if(b0_2.b(title, fragment.getString(R.string.action_settings))) {
            a5.a_2.I(fragment).r(new h2.a_2(R.id.action_more_fragment_to_settingFragment));
        }
        else if(b0_2.b(title, fragment.getString(R.string.charity_title))) {
            a5.a_2.I(fragment).r(new h2.a_2(R.id.action_more_fragment_to_charityFragment));
        }
        else if(b0_2.b(title, fragment.getString(R.string.crypto_card) + " " + fragment.getString(R.string.brand_name))) {
            a5.a_2.I(fragment).r(new h2.a_2(R.id.action_more_fragment_to_giftCardListFragment));
        }
        else if(b0_2.b(title, fragment.getString(R.string.about_us))) {
            a5.a_2.I(fragment).r(new h2.a_2(R.id.action_more_fragment_to_aboutUsFragment));
        }
        return m_2.a;
    }

    public MoreItemNavigator(MoreFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
