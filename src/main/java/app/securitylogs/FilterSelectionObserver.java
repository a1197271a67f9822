package app.securitylogs;

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment;

import aw.k_2;

import nv.m_2;

import zv.l_2;

public final class FilterSelectionObserver extends k_2 implements l_2 {
    public final SecurityLogsFragment fragment;

   public FilterSelectionObserver(SecurityLogsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean. Unboxing null throws NullPointerException.
        boolean isLoading = (Boolean) obj;
        this.fragment.isLoading.setValue(isLoading);
        return m_2.a;
    }
}
