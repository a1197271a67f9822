package app.securitylogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import aw.k_2;

import com.exbito.app.R;

import nv.m_2;

import zv.a_2;

public final class ScrollToTopAction extends k_2 implements a_2 {
    public final View view;

    public ScrollToTopAction(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The list is looked up on each call. If the view holds no list_logs, the call does
        // nothing.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_logs);
        if (recyclerView != null) {
            recyclerView.n0(0);
        }
        return m_2.a;
    }
}
