package app.securitylogs;

import io.nordadex.stadroid.more.security.presentation.logs.LogTypeFilterBottomSheetFragment;

import nv.m_2;

import py.b0_2;

import aw.k_2;

import zv.l_2;

public final class LogTypeSelectListener extends k_2 implements l_2 {
    public final LogTypeFilterBottomSheetFragment fragment;

    public LogTypeSelectListener(LogTypeFilterBottomSheetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String.
        String str = (String) obj;
        b0_2.h(str, "it");
        l_2<? super String, m_2> listener = this.fragment.onItemSelected;
        // The listener is optional, but the sheet is dismissed either way. The listener runs
        // first, while the sheet is still shown.
        if (listener != null) {
            listener.invoke(str);
        }
        this.fragment.dismiss();
        return m_2.a;
    }
}
