package app.profile.coroutines;

import aw.k_2;

import nv.m_2;

import zv.a_2;

/**
 * Shared instance that takes no argument and does nothing when invoked.
 */
public final class NoOpCallback extends k_2 implements a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return m_2.a;
    }
}
