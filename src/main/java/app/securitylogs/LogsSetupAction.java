package app.securitylogs;

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment;

import app.ext.FragmentKt;

import aw.k_2;

import nv.m_2;

import zv.l_2;

public final class LogsSetupAction extends k_2 implements l_2 {
    public final SecurityLogsFragment fragment;

   public LogsSetupAction(SecurityLogsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number. Only its int value is passed on with the fragment.
        int position = ((Number) obj).intValue();
        FragmentKt.backPress(this.fragment, position);
        return m_2.a;
    }
}
