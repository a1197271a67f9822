package app.securitylogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment;

import nv.h_2;
import nv.m_2;

import py.b0_2;

import aw.k_2;

import zv.l_2;

public final class FilterTextUpdater extends k_2 implements l_2 {
    public final SecurityLogsFragment fragment;

   public FilterTextUpdater(SecurityLogsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        String str = (String) it;
        // The chosen type is saved through a coroutine on the fragment's scope, and the views
        // below read filterState, not str.
        androidx.activity.s_2.O(ni.b_2.j(fragment), null, null, new SetOnClickTypeCoroutine(this.fragment, str, null), 3);
        SecurityLogsFragment fragment = this.fragment;
        // The filter icon carries a badge only while a specific log type is selected
        if (((h_2) fragment.getViewModel().filterState.getValue()).c() == null || b0_2.b(fragment.getLogTypeLabel((String) ((h_2) fragment.getViewModel().filterState.getValue()).c()), fragment.getString(R.string.show_all))) {
            // getView is null once the fragment's view is gone, so the badge calls then receive
            // null.
            View view = fragment.getView();
            fragment.detachSpinnerBadge(view == null ? null : (ImageView) view.findViewById(R.id.log_type_filter_icon));
        } else {
            View view = fragment.getView();
            fragment.attachSpinnerBadge(view == null ? null : (ImageView) view.findViewById(R.id.log_type_filter_icon));
        }
        View view2 = fragment.getView();
        // Each lookup guards against a missing view, and then nothing is set.
        TextView textView = view2 == null ? null : (MaterialTextView) view2.findViewById(R.id.log_type_filter_text);
        if (textView != null) {
            textView.setText(fragment.getLogTypeLabel((String) ((h_2) fragment.getViewModel().filterState.getValue()).c()));
        }
        View textView2 = fragment.getView();
        TextView textView3 = textView2 == null ? null : (MaterialTextView) textView2.findViewById(R.id.log_type_filter_text);
        if (textView3 != null) {
            textView3.setSelected(true);
        }
        return m_2.a;
    }
}
